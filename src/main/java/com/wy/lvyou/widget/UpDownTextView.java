package com.wy.lvyou.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Notice ticker: shows one entry of its list at a time and moves to the next every 3 seconds,
 * sliding it in from below. An entry may hold "\n" for two lines.
 */
public class UpDownTextView extends TextView {

    private static final long INTERVAL = 3000;

    private List<String> textList = new ArrayList<String>();
    private int index;
    private final Handler handler = new Handler();
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (textList.size() > 1) {
                index = (index + 1) % textList.size();
                setText(textList.get(index));
                TranslateAnimation in = new TranslateAnimation(0, 0, getHeight(), 0);
                in.setDuration(300);
                startAnimation(in);
            }
            handler.postDelayed(this, INTERVAL);
        }
    };

    public UpDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextList(List<String> list) {
        textList = list;
        index = 0;
        setText(list.isEmpty() ? "" : list.get(0));
    }

    public void startAutoScroll() {
        handler.removeCallbacks(next);
        handler.postDelayed(next, INTERVAL);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
