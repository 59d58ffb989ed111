// Stand-in for NiftySlider (com.litao.slider.NiftySlider), which no registry here serves. The
// slider itself is BaseSlider; this adds the colour and thumb setters the app calls, an optional
// touch effect (com.litao.slider.effect.b) and the two listeners, which the app names by their
// shrunk names: NiftySlider.b (touch start/stop) and NiftySlider.c (value changes).
package com.litao.slider;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

public class NiftySlider extends BaseSlider {

    /** Hears when the user starts and stops dragging the slider. */
    public interface b {
        default void onStartTrackingTouch(NiftySlider slider) {
        }

        default void onStopTrackingTouch(NiftySlider slider) {
        }
    }

    /** Hears every value change, from the user's finger or from code. */
    public interface c {
        default void onValueChange(NiftySlider slider, float value, boolean fromUser) {
        }
    }

    private b touchListener;
    private c valueListener;
    private com.litao.slider.effect.b effect;

    public NiftySlider(Context context) {
        super(context);
    }

    public NiftySlider(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NiftySlider(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour of the track up to the thumb. */
    public void setTrackTintList(ColorStateList tint) {
        trackTint = tint;
        invalidate();
    }

    /** Colour of the track after the thumb. */
    public void setTrackInactiveTintList(ColorStateList tint) {
        trackInactiveTint = tint;
        invalidate();
    }

    public void setThumbTintList(ColorStateList tint) {
        thumbTint = tint;
        invalidate();
    }

    /** Colour of the shadow around the thumb; 0 draws none. */
    public void setThumbShadowColor(int color) {
        thumbShadowColor = color;
        invalidate();
    }

    /** Thumb size in dp: width, height and corner radius. */
    public void y(int widthDp, int heightDp, int radiusDp) {
        thumbWidthPx = dp(widthDp);
        thumbHeightPx = dp(heightDp);
        thumbRadiusPx = dp(radiusDp);
        requestLayout();
        invalidate();
    }

    /** The effect that changes the slider's look while it is touched; null for none. */
    public void setEffect(com.litao.slider.effect.b effect) {
        this.effect = effect;
        requestLayout();
        invalidate();
    }

    public void setOnValueChangeListener(c listener) {
        valueListener = listener;
    }

    public void setOnSliderTouchListener(b listener) {
        touchListener = listener;
    }

    @Override
    protected void onValueChanged(float value, boolean fromUser) {
        if (valueListener != null) {
            valueListener.onValueChange(this, value, fromUser);
        }
    }

    @Override
    protected void onStartTrackingTouch() {
        if (effect != null) {
            effect.onStartTracking();
        }
        if (touchListener != null) {
            touchListener.onStartTrackingTouch(this);
        }
    }

    @Override
    protected void onStopTrackingTouch() {
        if (effect != null) {
            effect.onStopTracking();
        }
        if (touchListener != null) {
            touchListener.onStopTrackingTouch(this);
        }
    }

    @Override
    protected float largestThumbWidth() {
        return effect == null ? super.largestThumbWidth() : dp(Math.max(effect.i_3, effect.r));
    }

    @Override
    protected float largestThumbHeight() {
        return effect == null ? super.largestThumbHeight() : dp(Math.max(effect.j, effect.q));
    }

    @Override
    protected float currentTrackHeight() {
        return effect == null ? super.currentTrackHeight() : dp(effect.h);
    }

    @Override
    protected float currentThumbWidth() {
        return effect == null ? super.currentThumbWidth() : dp(effect.blend(effect.i_3, effect.r));
    }

    @Override
    protected float currentThumbHeight() {
        return effect == null ? super.currentThumbHeight() : dp(effect.blend(effect.j, effect.q));
    }

    @Override
    protected float currentThumbRadius() {
        return effect == null ? super.currentThumbRadius() : dp(effect.blend(effect.k, effect.p));
    }

    @Override
    protected int currentThumbColor() {
        return effect == null ? super.currentThumbColor() : effect.blendColor(effect.l, effect.s);
    }

    @Override
    protected int currentTrackColor() {
        return effect == null ? super.currentTrackColor() : effect.blendColor(effect.m, effect.t);
    }

    @Override
    protected int currentTrackInactiveColor() {
        return effect == null ? super.currentTrackInactiveColor() : effect.blendColor(effect.n, effect.u);
    }
}
