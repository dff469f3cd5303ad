/*
 * Builds its spinner, image and text children in code. It keeps each state's text and image in two
 * sparse arrays keyed by the state constant. loading and error both go through show, which makes
 * the panel visible and restyles it for that state, while success only hides it. A tap on the
 * panel counts only in the error state: the panel first switches back to loading, then the
 * listener is asked to reload.
 */
package com.wy.lvyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Centre panel over a page that is loading: loading() shows the loading text with a spinner,
 * error() the error text (tap to reload), success() hides the panel. setState(state, text, imgRes)
 * sets the text and image (0 = none) of a state.
 */
public class CenterLoadingView extends LinearLayout implements View.OnClickListener {

    public static final int STATE_LOADING = 0;
    /**
     * Values are gaps rather than a sequence. A state only needs to be a distinct key into the
     * arrays below.
     */
    public static final int STATE_ERROR = 2;
    /** The state success() leaves: the panel is hidden. */
    public static final int STATE_SUCCESS = 90;

    public interface CenterReloadListener {
        void onCenterErrorReload();

        void onCenterEmptyReload();

        void onCenterCustomReload();
    }

    /**
     * Text per state. A state never given text yields null, which the text view shows as empty.
     */
    private final SparseArray<String> texts = new SparseArray<String>();
    /**
     * Image resource per state. A state never set reads as 0, which show treats as no image.
     */
    private final SparseIntArray imgs = new SparseIntArray();
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private int state = STATE_LOADING;
    private CenterReloadListener reloadListener;

    public CenterLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(imageView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The whole panel is the tap target, not only the text.
        setOnClickListener(this);
    }

    /**
     * A second call for the same state replaces its text and image. Returns this so that several
     * states can be set in one chain.
     */
    public CenterLoadingView setState(int state, String text, int imgRes) {
        texts.put(state, text);
        imgs.put(state, imgRes);
        return this;
    }

    public void loading() {
        show(STATE_LOADING);
    }

    public void error() {
        show(STATE_ERROR);
    }

    public void success() {
        state = STATE_SUCCESS;
        // GONE, so the hidden panel takes no room in the layout.
        setVisibility(GONE);
    }

    public int getState() {
        return state;
    }

    public void setReloadListener(CenterReloadListener reloadListener) {
        this.reloadListener = reloadListener;
    }

    private void show(int state) {
        this.state = state;
        setVisibility(VISIBLE);
        // The spinner appears only while loading. In the error state it is hidden.
        progressBar.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        int img = imgs.get(state);
        // No resource is set for 0; the image view is hidden instead.
        if (img != 0) {
            imageView.setImageResource(img);
        }
        imageView.setVisibility(img != 0 ? VISIBLE : GONE);
        textView.setText(texts.get(state));
    }

    @Override
    public void onClick(View v) {
        // Taps in the loading or success state are ignored. A tap with no listener set leaves the
        // error panel as it is.
        if (state == STATE_ERROR && reloadListener != null) {
            // Switches to loading before the callback, so further taps during the reload are
            // ignored.
            loading();
            reloadListener.onCenterErrorReload();
        }
    }
}
