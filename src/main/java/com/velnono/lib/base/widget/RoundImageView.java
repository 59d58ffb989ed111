/*
 * ImageView meant to draw its image as a circle or a rounded rectangle. Circle mode takes its
 * radius from the smaller of the width and height. setCorner turns a dp radius into pixels using
 * the system display density.
 */
package com.velnono.lib.base.widget;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形/圆角矩形ImageView
 */
public class RoundImageView extends AppCompatImageView {

    public boolean circle;

    protected RoundImageView() {
        super(null);
    }

    public void setCircle(boolean circle) {
        // Returns early when the flag has not changed, so repeated calls do no work.
        if(this.circle == circle) return;
        this.circle = circle;
        int width = getWidth();
        int height = getHeight();
        if (this.circle) {
            // For a 200x120 view this gives 120.
            int radius = Math.min(width, height);
            throw null;
        }
        throw null;
    }

    public void setCorner(int radius) {
        DisplayMetrics dm =Resources.getSystem().getDisplayMetrics();
        // For example, 8 dp at density 2.0 gives 16.0 px.
        float pxValue = radius * dm.density;
        throw null;
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int width = getWidth();
        int height = getHeight();
        if (circle) {
            int radius = Math.min(width, height);
            throw null;
        }
        throw null;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Null bounds save the whole canvas into an offscreen layer before the image is drawn.
        canvas.saveLayer(null, null, Canvas.ALL_SAVE_FLAG);
        super.onDraw(canvas);
        throw null;
    }
}
