// Stand-in for NiftySlider's BaseSlider (com.litao.slider), which no registry here serves. A
// working slider View: a track, the active part of it and a thumb, moved by touch or by setting the
// value. The app reads the value and the dragging flag by their shrunk field names b0 and N and sets
// the value with G(value, fromUser); those names are kept.
package com.litao.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

public abstract class BaseSlider extends View {

    /** The current value, between the range's start (0) and valueTo. */
    public float b0;
    /** True while the user's finger drags the slider. */
    public boolean N;

    private final float valueFrom = 0f;
    private float valueTo = 1f;

    protected ColorStateList trackTint = ColorStateList.valueOf(0xFF2196F3);
    protected ColorStateList trackInactiveTint = ColorStateList.valueOf(0x3D2196F3);
    protected ColorStateList thumbTint = ColorStateList.valueOf(0xFF2196F3);
    protected int thumbShadowColor;
    protected float trackHeightPx;
    protected float thumbWidthPx;
    protected float thumbHeightPx;
    protected float thumbRadiusPx;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BaseSlider(Context context) {
        this(context, null);
    }

    public BaseSlider(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes are not read here, unlike NiftySlider, which takes its sizes and colours from
     * the layout.
     */
    public BaseSlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        trackHeightPx = dp(4);
        thumbWidthPx = dp(12);
        thumbHeightPx = dp(12);
        thumbRadiusPx = dp(6);
        setClickable(true);
    }

    /** Sets the end of the range; the value is kept inside it. */
    public void setValueTo(float valueTo) {
        this.valueTo = valueTo;
        if (b0 > valueTo) {
            G(valueTo, false);
        }
        invalidate();
    }

    /** Moves the slider to the value (kept inside the range); fromUser tells listeners who moved it. */
    public void G(float value, boolean fromUser) {
        float clamped = Math.max(valueFrom, Math.min(value, Math.max(valueFrom, valueTo)));
        if (clamped == b0) {
            return;
        }
        b0 = clamped;
        onValueChanged(clamped, fromUser);
        invalidate();
    }

    /** Called after the value changed. */
    protected void onValueChanged(float value, boolean fromUser) {
    }

    /** Called when a finger goes down on the slider. */
    protected void onStartTrackingTouch() {
    }

    /** Called when the finger is lifted (or the gesture is cancelled). */
    protected void onStopTrackingTouch() {
    }

    // What onDraw paints; a subclass may change them while an effect runs.
    protected float currentTrackHeight() {
        return trackHeightPx;
    }

    protected float currentThumbWidth() {
        return thumbWidthPx;
    }

    protected float currentThumbHeight() {
        return thumbHeightPx;
    }

    protected float currentThumbRadius() {
        return thumbRadiusPx;
    }

    protected int currentThumbColor() {
        return colorOf(thumbTint);
    }

    protected int currentTrackColor() {
        return colorOf(trackTint);
    }

    protected int currentTrackInactiveColor() {
        return colorOf(trackInactiveTint);
    }

    protected final int colorOf(ColorStateList list) {
        return list == null ? 0 : list.getColorForState(getDrawableState(), list.getDefaultColor());
    }

    protected final float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    /** The widest the thumb gets; the track ends this far in, so the thumb never leaves the view. */
    protected float largestThumbWidth() {
        return thumbWidthPx;
    }

    /** The tallest the thumb gets; the view is measured for it. */
    protected float largestThumbHeight() {
        return thumbHeightPx;
    }

    private float trackStart() {
        return getPaddingLeft() + largestThumbWidth() / 2f;
    }

    private float trackEnd() {
        return getWidth() - getPaddingRight() - largestThumbWidth() / 2f;
    }

    private float fraction() {
        float range = valueTo - valueFrom;
        return range <= 0f ? 0f : (b0 - valueFrom) / range;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int wanted = (int) Math.ceil(Math.max(largestThumbHeight(), currentTrackHeight())
                + dp(8) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(wanted, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float start = trackStart();
        float end = trackEnd();
        if (end < start) {
            return;
        }
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float thumbX = start + (end - start) * fraction();

        float half = currentTrackHeight() / 2f;
        paint.clearShadowLayer();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(currentTrackInactiveColor());
        rect.set(start, cy - half, end, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);
        paint.setColor(currentTrackColor());
        rect.set(start, cy - half, thumbX, cy + half);
        canvas.drawRoundRect(rect, half, half, paint);

        float thumbW = currentThumbWidth() / 2f;
        float thumbH = currentThumbHeight() / 2f;
        float radius = Math.min(currentThumbRadius(), Math.min(thumbW, thumbH));
        if (thumbShadowColor != 0) {
            paint.setShadowLayer(dp(2), 0f, 0f, thumbShadowColor);
        }
        paint.setColor(currentThumbColor());
        rect.set(thumbX - thumbW, cy - thumbH, thumbX + thumbW, cy + thumbH);
        canvas.drawRoundRect(rect, radius, radius, paint);
        paint.clearShadowLayer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ViewParent parent = getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                N = true;
                setPressed(true);
                onStartTrackingTouch();
                G(valueAt(event.getX()), true);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (N) {
                    G(valueAt(event.getX()), true);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (N) {
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        G(valueAt(event.getX()), true);
                    }
                    N = false;
                    setPressed(false);
                    onStopTrackingTouch();
                    if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                        performClick();
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private float valueAt(float x) {
        float start = trackStart();
        float end = trackEnd();
        float f = end <= start ? 0f : Math.max(0f, Math.min(1f, (x - start) / (end - start)));
        return valueFrom + f * (valueTo - valueFrom);
    }
}
