/*
 * Shared animation helpers: ready-made TimeInterpolator instances and static functions that map a
 * fraction, or a value within an input range, onto a value range.
 */
package anim.util;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public abstract class AnimationUtils {

    /*
    / Instances of interpolators
    */

    public static final TimeInterpolator LINEAR_INTERPOLATOR =
            new LinearInterpolator();

    public static final TimeInterpolator FAST_OUT_SLOW_IN =
        new FastOutSlowInInterpolator();

    public static final TimeInterpolator FAST_OUT_LINEAR_IN =
            new FastOutLinearInInterpolator();

    public static final TimeInterpolator LINEAR_OUT_SLOW_IN =
            new LinearOutSlowInInterpolator();

    public static final TimeInterpolator DECELERATE_INTERPOLATOR =
            new DecelerateInterpolator();

    /**
     * Gives startValue at fraction 0 and endValue at 1, with no clamping, so lerp(10, 20, 0.25)
     * gives 12.5 and a fraction of 1.5 gives 25.
     */
    public static float lerp(float startValue, float endValue, float fraction) {
        return startValue + (fraction * (endValue - startValue));
    }

    /**
     * Clamps input to [inMin, inMax] before interpolating, so mapping 200..400 onto 0..100 turns
     * 300 into 50 and 500 into 100. When inMin equals inMax, one of the two guards returns first
     * for any non-NaN input, so the division is never by zero.
     */
    public static float lerpRange(float startValue, float endValue,
                                  float inMin, float inMax,
                                  float input) {
        if(input <= inMin) {
            return startValue;
        }
        if(input >= inMax) {
            return endValue;
        }
        return lerp(startValue, endValue, (input - inMin) / (inMax - inMin));
    }

    /**
     * Only the scaled difference is rounded, with Math.round, before startValue is added, so
     * lerpInt(0, 10, 0.25) gives round(2.5) = 3.
     */
    public static int lerpInt(int startValue, int endValue, float fraction) {
        return (startValue + Math.round(fraction * (endValue - startValue)));
    }

}
