// Stand-in for NiftySlider's touch effect (com.litao.slider.effect), which no registry here serves.
// The app builds it by its shrunk name b and sets its shrunk fields, so those names are kept. While
// the slider is touched the animator g moves the look from the resting values to the touched ones,
// and back when the finger is lifted. Sizes are in dp, colours are ARGB:
//   h            track height
//   i_3, j, k    thumb width, height and corner radius at rest
//   r, q, p      thumb width, height and corner radius while touched
//   l, m, n      thumb, active-track and inactive-track colours at rest
//   s, t, u      the same colours while touched
package com.litao.slider.effect;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import com.litao.slider.NiftySlider;

public class b {
    private static final long DURATION_MS = 200;

    public int h = 4;
    public int i_3 = 12;
    public int j = 12;
    public int k = 6;
    public int l;
    public int m;
    public int n;
    public int p = 6;
    public int q = 12;
    public int r = 12;
    public int s;
    public int t;
    public int u;
    /** Runs from 0 (at rest) to 1 (touched); its interpolator may be changed. */
    public final ValueAnimator g = ValueAnimator.ofFloat(0f, 1f);

    private final ArgbEvaluator argb = new ArgbEvaluator();

    public b(final NiftySlider slider) {
        g.setDuration(DURATION_MS);
        g.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                slider.invalidate();
            }
        });
    }

    /** Called by the slider when a finger goes down. */
    public void onStartTracking() {
        float from = progress();
        g.cancel();
        g.setFloatValues(from, 1f);
        g.start();
    }

    /** Called by the slider when the finger is lifted. */
    public void onStopTracking() {
        float from = progress();
        g.cancel();
        g.setFloatValues(from, 0f);
        g.start();
    }

    /** The dp size between the resting and the touched one, at the animator's progress. */
    public float blend(int rest, int touched) {
        return rest + (touched - rest) * progress();
    }

    /** The colour between the resting and the touched one, at the animator's progress. */
    public int blendColor(int rest, int touched) {
        return (Integer) argb.evaluate(progress(), rest, touched);
    }

    private float progress() {
        Object value = g.getAnimatedValue();
        return value instanceof Float ? (Float) value : 0f;
    }
}
