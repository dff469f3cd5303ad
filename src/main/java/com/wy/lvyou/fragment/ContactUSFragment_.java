/*
 * Concrete subclass that carries out the annotations of ContactUSFragment. It creates the
 * preference holder, inflates frag_contactus, binds lv and the back button, and then calls init.
 * onCreate registers the fragment with its own notifier; onViewCreated fires that notifier, which
 * leads to onViewChanged. builder() creates instances.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.wy.lvyou.R;
import com.wy.lvyou.provider.ConfigProvider_;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ContactUSFragment_ extends ContactUSFragment
        implements HasViews, OnViewChangedListener {

    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The notifier is swapped in only while init_ runs, so registration attaches this fragment
        // to its own notifier. The previous notifier is then put back so other objects are not
        // affected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // There is no view before onCreateView or after onDestroyView, so lookups return null
        // instead of failing.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the parent's view if it made one; otherwise it inflates the layout without
        // attaching it, since the container adds it later.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_contactus, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        contentView_ = null;
        // Drops the view references so the old hierarchy is not held once the view is gone.
        lv = null;
    }

    private void init_(Bundle savedInstanceState) {
        configProvider = new ConfigProvider_(getActivity());
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static ContactUSFragment_.FragmentBuilder_ builder() {
        return new ContactUSFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Runs on every onViewCreated, so the listeners and init are applied again each time the
        // view is rebuilt.
        lv = ((ListView) hasViews.findViewById(R.id.lv));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out != null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ContactUSFragment_.this.back();
                }
            });
        }
        if (lv != null) {
            lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                    // The row item is cast to ListItem, which matches the element type of the
                    // Adapter in ContactUSFragment.
                    ContactUSFragment_.this.onItemClick(((ContactUSFragment.ListItem) parent.getAdapter().getItem(pos)));
                }
            });
        }
        // init runs last because it calls setAdapter on lv, which must already be bound here.
        init();
    }

    public static class FragmentBuilder_ extends FragmentBuilder<ContactUSFragment_.FragmentBuilder_, ContactUSFragment> {

        @Override
        public ContactUSFragment build() {
            ContactUSFragment_ fragment_ = new ContactUSFragment_();
            // args is the builder's argument bundle; this fragment defines no setters, so nothing
            // is added to it.
            fragment_.setArguments(args);
            return fragment_;
        }
    }
}
