/*
 * Clips its drawing to a circle. Each onDraw rebuilds the path from the current size, clips the
 * canvas to it, lets ImageView draw inside, and then restores the canvas.
 */
package com.wy.lvyou.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView drawn inside the largest circle that fits it (used for the avatar).
 */
public class RoundedImageView extends ImageView {

    /**
     * A single path reused by every draw, so onDraw allocates nothing.
     */
    private final Path path = new Path();

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        path.reset();
        // The radius is half the shorter side. A 120 x 80 view gets a circle of radius 40 centred
        // at (60, 40).
        path.addCircle(w / 2, h / 2, Math.min(w, h) / 2, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        // Restoring the canvas removes the clip for whatever is drawn after this view.
        canvas.restore();
    }
}
