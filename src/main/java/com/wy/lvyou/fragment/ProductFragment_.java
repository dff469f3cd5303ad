/*
 * Extends ProductFragment with its Android wiring. During onCreate it reads the launch arguments
 * into the parent's fields. onCreateView inflates frag_product when the parent supplies no view,
 * and once the view exists it looks up the views, attaches click handlers and calls the inherited
 * init. onCreate makes this instance's notifier current so that the registration in init_ lands
 * here, and onViewCreated fires that notifier, which drives onViewChanged. getCourseAsync runs the
 * parent body on a background executor, and showGetCourseResultInUi posts the parent body to the
 * main thread. FragmentBuilder_ packs the same argument keys into a Bundle.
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
import com.wy.lvyou.bean.Product;
import com.yyydjk.library.DropDownMenu;

import org.androidannotations.api.BackgroundExecutor;
import org.androidannotations.api.UiThreadExecutor;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import retrofit.RetrofitError;

public final class ProductFragment_
    extends ProductFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Bundle keys for the launch arguments; injectFragmentArguments_ and FragmentBuilder_ spell
     * out the same literals, so renaming a key means changing all three places.
     */
    public static final String CID_ARG = "cid";
    public static final String CN_ARG = "cn";
    public static final String C_ARG = "c";
    public static final String FLAG_ARG = "flag";
    public static final String KEYWORD_ARG = "keyword";
    public static final String P_ARG = "p";
    public static final String SID_ARG = "sid";
    public static final String S_ARG = "s";
    public static final String UID_ARG = "uid";
    /**
     * Per-instance notifier; onViewCreated uses it to deliver onViewChanged to the listeners
     * registered while it was the current one.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    /**
     * Root view returned by onCreateView; findViewById searches only inside it and returns null
     * before creation or after onDestroyView.
     */
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this instance's notifier current so the registration in init_ attaches here, then
        // restore the previous one so instances created later register with their own.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        // Arguments are injected before super.onCreate, so the parent's onCreate already sees
        // keyword, sid and the other fields.
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view supplied by the parent takes precedence; frag_product is inflated only when the
        // parent returns null, and attachToRoot is false because the fragment framework adds the
        // view itself.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_product, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drop every view reference after the parent's teardown so the destroyed hierarchy is not
        // held; onViewChanged fills them again if the view is recreated.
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
        // Fires onViewChanged with this instance as the view source; it must follow onCreateView,
        // because before that contentView_ is null and every lookup returns null.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ProductFragment_.FragmentBuilder_ builder() {
        return new ProductFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // A missing id leaves the matching field null rather than failing here; the casts assume
        // the layout's view types.
        tvCname = ((TextView) hasViews.findViewById(R.id.tv_cname));
        pview = ((LinearLayout) hasViews.findViewById(R.id.pview));
        btsearch = ((Button) hasViews.findViewById(R.id.bt_search));
        p_head = ((RelativeLayout) hasViews.findViewById(R.id.p_head));
        etsearch = ((EditText) hasViews.findViewById(R.id.et_search));
        mDropDownMenu = ((DropDownMenu) hasViews.findViewById(R.id.dropDownMenu));
        // Each click target is looked up on its own and bound only if present, so a layout without
        // one of them simply gets no handler for it.
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductFragment_.this.back();
                }

            }
            );
        }
        View view_tv_cate = hasViews.findViewById(R.id.tv_cate);
        if (view_tv_cate!= null) {
            view_tv_cate.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductFragment_.this.cate(view);
                }

            }
            );
        }
        View view_bt_search = hasViews.findViewById(R.id.bt_search);
        if (view_bt_search!= null) {
            view_bt_search.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    ProductFragment_.this.search();
                }

            }
            );
        }
        // init runs last, after all view fields and listeners are set, so it can use any of them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Only keys present in the Bundle overwrite fields; an absent key keeps the field's
        // current value, and a null Bundle changes nothing.
        if (args_!= null) {
            if (args_.containsKey("keyword")) {
                keyword = args_.getString("keyword");
            }
            if (args_.containsKey("sid")) {
                sid = args_.getInt("sid");
            }
            if (args_.containsKey("cid")) {
                cid = args_.getInt("cid");
            }
            if (args_.containsKey("flag")) {
                flag = args_.getInt("flag");
            }
            if (args_.containsKey("uid")) {
                uid = args_.getInt("uid");
            }
            if (args_.containsKey("s")) {
                s = args_.getString("s");
            }
            if (args_.containsKey("c")) {
                c = args_.getString("c");
            }
            if (args_.containsKey("p")) {
                p = args_.getString("p");
            }
            if (args_.containsKey("cn")) {
                cn = args_.getString("cn");
            }
        }
    }

    void showGetCourseResultInUi(final ApiResponse<Product> response, final RetrofitError e) {
        // Posts the parent's handler to the main thread with zero delay, so a background caller
        // can report its result directly.
        UiThreadExecutor.runTask("", new Runnable() {


            @Override
            public void run() {
                ProductFragment_.super.showGetCourseResultInUi(response, e);
            }

        }
        , 0);
    }

    void getCourseAsync() {
        // Runs the parent's request body off the main thread; anything it throws is handed to the
        // default uncaught handler instead of being lost inside the executor.
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0, "") {


            public void execute() {
                try {
                    ProductFragment_.super.getCourseAsync();
                } catch (Throwable e) {
                    Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), e);
                }
            }

        }
        );
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<ProductFragment_.FragmentBuilder_, ProductFragment>
    {


        @Override
        public ProductFragment build() {
            // The values travel through setArguments, so they survive re-creation and reach
            // injectFragmentArguments_ in onCreate.
            ProductFragment_ fragment_ = new ProductFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Each setter returns the builder for chaining; setting the same key twice keeps the last
         * value, because a Bundle put replaces the key.
         */
        public ProductFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString("keyword", keyword);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ sid(int sid) {
            args.putInt("sid", sid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt("cid", cid);
            return this;
        }

        public ProductFragment_ .FragmentBuilder_ flag(int flag) {
            args.putInt("flag", flag);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ uid(int uid) {
            args.putInt("uid", uid);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ s(String s) {
            args.putString("s", s);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ c(String c) {
            args.putString("c", c);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ p(String p) {
            args.putString("p", p);
            return this;
        }

        public ProductFragment_.FragmentBuilder_ cn(String cn) {
            args.putString("cn", cn);
            return this;
        }

    }

}
