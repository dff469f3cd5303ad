/*
 * Subclass that gives WebFragment its view lookup, argument reading and builder. During onCreate
 * it installs its own notifier, registers itself with it and copies the url argument into the
 * field. After onViewCreated the notifier calls onViewChanged, which binds the two views by id and
 * then runs init, so init always sees bound views and the url. FragmentBuilder_ puts the url into
 * the arguments Bundle that onCreate reads.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.wy.lvyou.R;
import com.wy.lvyou.widget.CenterLoadingView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WebFragment_ extends WebFragment
    implements HasViews, OnViewChangedListener
{

    public final static String URL_ARG = "url";
    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    public void onCreate(Bundle savedInstanceState) {
        // The static notifier is swapped in only while the fragment is being created, so the
        // registration in init_ goes to this instance's notifier; the previous one is put back
        // afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Returns null before onCreateView has built the content view and again after onDestroyView,
     * so views can only be found while the content view exists.
     */
    public View findViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            // frag_web is inflated here only when the parent created no view itself.
            contentView_ = inflater.inflate(R.layout.frag_web, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // The parent runs first because WebFragment.onDestroyView still needs webView to stop and
        // destroy it.
        super.onDestroyView();
        contentView_ = null;
        centerLoadingView = null;
        webView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    public void onViewChanged(HasViews hasViews) {
        centerLoadingView = ((CenterLoadingView) hasViews.findViewById(R.id.center_loading_view));
        webView = ((WebView) hasViews.findViewById(R.id.webview));
        init();
    }

    /**
     * The arguments are optional: with no Bundle or no url key, the field keeps its current value,
     * which is null on a new instance.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(URL_ARG)) {
                url = args.getString(URL_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<FragmentBuilder_, WebFragment>
    {


        @Override
        public WebFragment build() {
            WebFragment_ fragment_ = new WebFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ url(String url) {
            // The key must equal URL_ARG, which injectFragmentArguments_ reads back.
            args.putString("url", url);
            return this;
        }

    }

}
