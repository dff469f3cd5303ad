package com.wy.lvyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.TextView;

/**
 * One-line notice that runs from right to left, over and over. Set the text, call
 * init(WindowManager), then startScroll().
 */
public class AutoScrollTextView extends TextView {

    private Paint paint;
    private String text = "";
    private float textLength;
    /** How far the text has moved; x = view width + textLength - step. */
    private float step;
    private boolean isStarting;

    public AutoScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Measures the current text. The window manager is not needed: the view's own width is read
     * when drawing.
     */
    public void init(WindowManager windowManager) {
        paint = getPaint();
        paint.setColor(getCurrentTextColor());
        text = getText().toString();
        textLength = paint.measureText(text);
        step = textLength;
    }

    public void startScroll() {
        isStarting = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            super.onDraw(canvas);
            return;
        }
        float viewWidth = getWidth();
        float y = (getHeight() - paint.descent() - paint.ascent()) / 2;
        canvas.drawText(text, viewWidth + textLength - step, y, paint);
        if (!isStarting) {
            return;
        }
        step += getResources().getDisplayMetrics().density;
        // Once the text has left on the left, it comes in again from the right.
        if (step > viewWidth + textLength * 2) {
            step = textLength;
        }
        invalidate();
    }
}
