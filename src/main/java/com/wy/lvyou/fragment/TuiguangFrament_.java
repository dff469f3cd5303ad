/*
 * Subclass of TuiguangFrament that inflates frag_tuiguang, binds the ID text and the QR image
 * view, and wires the back button. onCreate installs this instance's notifier so that init_
 * registers the fragment on it. onViewCreated then fires the notifier, which runs onViewChanged
 * and calls init() once the fields are set. The nested builder creates the subclass with an
 * arguments bundle.
 */
package com.wy.lvyou.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.wy.lvyou.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TuiguangFrament_
    extends TuiguangFrament
    implements HasViews, OnViewChangedListener
{

    private View contentView_;
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in this instance's notifier around init_ and super.onCreate makes the
        // registration target it; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View findViewById(int id) {
        // Returns null when there is no view, which happens before onCreateView and after
        // onDestroyView.
        if (contentView_ == null) {
            return null;
        }
        return contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent's view is used when present; otherwise the layout is inflated without
        // attaching, because the fragment manager adds it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.frag_tuiguang, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the root and both bound fields releases the destroyed view tree while the
        // fragment object lives on.
        contentView_ = null;
        tgid = null;
        tgimg = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super so that onViewChanged searches the tree that contentView_ already
        // holds.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static TuiguangFrament_.FragmentBuilder_ builder() {
        return new TuiguangFrament_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Both fields are bound before init() runs, because init() writes the ID text and the QR
        // bitmap into them.
        tgid = ((TextView) hasViews.findViewById(R.id.tv_tgid));
        tgimg = ((ImageView) hasViews.findViewById(R.id.tv_tgimg));
        View view_btn_top_out = hasViews.findViewById(R.id.btn_top_out);
        if (view_btn_top_out!= null) {
            view_btn_top_out.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TuiguangFrament_.this.back();
                }

            }
            );
        }
        // init() is called last, once both fields and the back listener are in place.
        init();
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<TuiguangFrament_.FragmentBuilder_, TuiguangFrament>
    {


        @Override
        public TuiguangFrament build() {
            // Creates the concrete subclass with the builder's arguments and returns it as the
            // base type.
            TuiguangFrament_ fragment_ = new TuiguangFrament_();
            fragment_.setArguments(args);
            return fragment_;
        }

    }

}
