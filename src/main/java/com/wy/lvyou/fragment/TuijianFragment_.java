/*
 * Runs TuijianFragment with its keyword and cid arguments, four bound views and a back click.
 * onCreate installs this instance's view notifier around init_, which registers onViewChanged and
 * copies the arguments before the parent's onCreate runs. onCreateView keeps the content view.
 * onViewCreated fires the notifier, which binds mid, btntopout, tvtitle and img, wires the back
 * click and calls init. The builder stores keyword and cid under the same keys that the injection
 * step reads.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TuijianFragment_
    extends TuijianFragment
    implements HasViews, OnViewChangedListener
{

    public static final String KEYWORD_ARG = "keyword";
    public static final String CID_ARG = "cid";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previous notifier. Restoring it after super.onCreate keeps
        // later fragments from registering here.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, because lookups go through the
        // kept content view.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // frag_tuijian is inflated only when the parent returns no view. It is not attached
        // because the container adds it.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_tuijian, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // All four view fields are cleared with the content view, so this fragment keeps no views
        // once they are destroyed.
        super.onDestroyView();
        contentView_ = null;
        mid = null;
        btntopout = null;
        tvtitle = null;
        img = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The notifier fires only after the parent's onViewCreated finishes, so init runs on a
        // fully created view.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TuijianFragment_.FragmentBuilder_ builder() {
        return new TuijianFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mid = ((TextView) hasViews.findViewById(R.id.mid));
        btntopout = ((Button) hasViews.findViewById(R.id.btn_top_out));
        tvtitle = ((TextView) hasViews.findViewById(R.id.tv_title));
        img = ((ImageView) hasViews.findViewById(R.id.img));
        // btntopout is both a bound field and the click target. The listener is attached only if
        // the layout has that button.
        if (btntopout!= null) {
            btntopout.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TuijianFragment_.this.back();
                }
            }
            );
        }
        // init runs after every view field and the back click are set, so it can use any of them.
        init();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // Each key is read only when present. A missing keyword leaves the field's initial value,
        // and a missing cid leaves its initial value.
        if (args_!= null) {
            if (args_.containsKey(KEYWORD_ARG)) {
                keyword = args_.getString(KEYWORD_ARG);
            }
            if (args_.containsKey(CID_ARG)) {
                cid = args_.getInt(CID_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TuijianFragment_.FragmentBuilder_, TuijianFragment>
    {


        @Override
        public TuijianFragment build() {
            TuijianFragment_ fragment_ = new TuijianFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * keyword goes in as a String under KEYWORD_ARG, and cid as an int under CID_ARG.
         */
        public TuijianFragment_.FragmentBuilder_ keyword(String keyword) {
            args.putString(KEYWORD_ARG, keyword);
            return this;
        }

        public TuijianFragment_.FragmentBuilder_ cid(int cid) {
            args.putInt(CID_ARG, cid);
            return this;
        }

    }

}
