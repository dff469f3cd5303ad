/*
 * Adds view lookup, argument injection, click wiring and thread switching to XianluFragment.
 * onCreate makes this instance's notifier current, registers the fragment with it and copies
 * Bundle arguments into the inherited fields before the superclass runs. onCreateView keeps the
 * root view. onViewCreated then fires the notifier, which calls onViewChanged to bind views,
 * attach click listeners and finally call init(). getCourseAsync runs the superclass body on a
 * background executor, and showGetCourseResultInUi posts the superclass body to the UI thread.
 * FragmentBuilder_ packs arguments under the same keys that injectFragmentArguments_ reads back.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wy.lvyou.R;
import com.wy.lvyou.api.ApiResponse;
import com.wy.lvyou.bean.Xianlu;
import com.yyydjk.library.DropDownMenu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class XianluFragment_
    extends XianluFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys read by injectFragmentArguments_; the builder below writes the same literals, so
     * renaming a key means changing both places.
     */
    public final static String KEYWORD_ARG = "keyword";
    public final static String SID_ARG = "sid";
    public final static String CID_ARG = "cid";
    public final static String FLAG_ARG = "flag";
    public final static String UID_ARG = "uid";
    public final static String S_ARG = "s";
    public final static String C_ARG = "c";
    public final static String P_ARG = "p";
    public final static String CN_ARG = "cn";
    /**
     * Collects the listener registered in init_ so that onViewCreated can later notify exactly
     * this fragment.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view, null before onCreateView and after onDestroyView; findViewById depends on it.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // registerOnViewChangedListener attaches to whichever notifier is current, so this one is
        // swapped in first and the previous one is restored at the end of onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the argument fields are already filled when the
        // superclass's onCreate executes.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Searches only the stored root, so any lookup before onCreateView or after onDestroyView
     * returns null rather than throwing.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the superclass wins; frag_xianlu is inflated only when super returns
        // null, and it is not attached because the fragment manager adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_xianlu, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // View fields are nulled after super so the destroyed hierarchy is not retained; code
        // touching them after this point sees null.
        super.onDestroyView();
        contentView_ = null;
        tvCname = null;
        pview = null;
        btsearch = null;
        p_head = null;
        etsearch = null;
        mDropDownMenu = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment, whose findViewById searches contentView_.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static XianluFragment_.FragmentBuilder_ builder() {
        return new XianluFragment_.FragmentBuilder_();
    }

    /**
     * A layout lacking one of these ids leaves that field null, which is why each listener below
     * is attached only when its view exists.
     */
    public void onViewChanged(HasViews hasViews) {
        tvCname = ((TextView) hasViews.findViewById(R.id.tv_cname));
        pview = ((LinearLayout) hasViews.findViewById(R.id.pview));
        btsearch = ((Button) hasViews.findViewById(R.id.bt_search));
        p_head = ((RelativeLayout) hasViews.findViewById(R.id.p_head));
        etsearch = ((EditText) hasViews.findViewById(R.id.et_search));
        mDropDownMenu = ((DropDownMenu) hasViews.findViewById(R.id.dropDownMenu));
        View view_top_out = hasViews.findViewById(R.id.btn_top_out);
        View view_tvCate = hasViews.findViewById(R.id.tv_cate);
        if (view_top_out!= null) {
            view_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluFragment_.this.back();
                }

            });
        }
        if (view_tvCate!= null) {
            view_tvCate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluFragment_.this.cate(view);
                }

            });
        }
        if (btsearch!= null) {
            btsearch.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    XianluFragment_.this.search();
                }

            });
        }
        // Called last, so init() can rely on every bound field and click listener being in place.
        init();
    }

    /**
     * Only keys actually present overwrite a field; missing keys or a null Bundle leave the field
     * defaults untouched.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(KEYWORD_ARG)) {
                keyword = (args.getString(KEYWORD_ARG));
            }
            if (args.containsKey(SID_ARG)) {
                sid = (args.getInt(SID_ARG));
            }
            if (args.containsKey(CID_ARG)) {
                cid = (args.getInt(CID_ARG));
            }
            if (args.containsKey(FLAG_ARG)) {
                flag = (args.getInt(FLAG_ARG));
            }
            if (args.containsKey(UID_ARG)) {
                uid = (args.getInt(UID_ARG));
            }
            if (args.containsKey(S_ARG)) {
                s = (args.getString(S_ARG));
            }
            if (args.containsKey(C_ARG)) {
                c = (args.getString(C_ARG));
            }
            if (args.containsKey(P_ARG)) {
                p = (args.getString(P_ARG));
            }
            if (args.containsKey(CN_ARG)) {
                cn = (args.getString(CN_ARG));
            }
        }
    }

    @Override
    void showGetCourseResultInUi(final ApiResponse<Xianlu> ar, final RetrofitError retrofitError) {
        // Delay 0 and an empty id: the superclass body is queued on the main thread so it may
        // touch views, with the final parameters captured for the Runnable.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                XianluFragment_.super.showGetCourseResultInUi(ar, retrofitError);
            }

        }, 0L);
    }

    @Override
    void getCourseAsync() {
        // The superclass body runs off the main thread; any Throwable is handed to the default
        // uncaught-exception handler instead of ending the worker silently.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0L, "") {


            @Override
            public void execute() {
                try {
                    XianluFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        });
    }

    /**
     * Each setter stores one value in args and returns the builder for chaining; build() then
     * hands that Bundle to the new fragment.
     */
    public static class FragmentBuilder_
        extends FragmentBuilder<XianluFragment_.FragmentBuilder_, XianluFragment>
    {


        @Override
        public XianluFragment build() {
            // The concrete type is always XianluFragment_, even though the declared return type is
            // XianluFragment, so the wiring above applies to every built fragment.
            XianluFragment_ fragment_ = new XianluFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public XianluFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ s(String s) {
            args.putString("s", s);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ c(String c) {
            args.putString("c", c);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ p(String p) {
            args.putString("p", p);
            return this;
        }

        public XianluFragment_.FragmentBuilder_ cn(String cn) {
            args.putString("cn", cn);
            return this;
        }

    }

}
