/*
 * Tints the five stroke rings of a Lottie radar animation according to a proximity level.
 * applyMode stores the level, sets playback speed from its intensity and derives one opacity per
 * ring. addColorFilters registers per-ring colour-filter callbacks that Lottie evaluates while
 * drawing, and they read the stored level and opacities at that moment. The callbacks are
 * registered once, and each later applyMode call changes the look on the next frame without
 * registering again. In the NotSearching state the inner ring's callback pauses the animation.
 */
package app.radar;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.ClosedFloatingPointRange;
import kotlin.ranges.RangesKt;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.resources.ColorIds;
import app.search.ProximityLabel;
import app.search.ProximityLevel;
import app.search.SearchState;

import com.airbnb.lottie.LottieAnimationView;

import com.airbnb.lottie.LottieProperty;

import com.airbnb.lottie.model.KeyPath;

import com.airbnb.lottie.value.LottieFrameInfo;

public final class SearchRadarAnimator {
    public static final Companion Companion = new Companion(null);
    public static final int FRAME_LIMIT = 8;
    /**
     * Per-ring opacity from 0 to 1, written by applyMode and read by the matching circleNFilter
     * callback; each stays 0 until the first applyMode call. A value outside 0 to 1 gives an alpha
     * outside 0 to 255, which ColorUtils.setAlphaComponent rejects with an exception.
     */
    private float circle1Alpha;
    private float circle2Alpha;
    private float circle3Alpha;
    private float circle4Alpha;
    private float circle5Alpha;
    /**
     * Each key path selects the shape named Stroke 1 at any depth under one ring's layer inside
     * search_radar, so a filter reaches only that ring's stroke; the names have to match the
     * layers in the animation.
     */
    private final KeyPath circle1Keypath = new KeyPath("search_radar", "circle1_outlines", "**", "Stroke 1");
    private final KeyPath circle2Keypath = new KeyPath("search_radar", "circle2_outlines", "**", "Stroke 1");
    private final KeyPath circle3Keypath = new KeyPath("search_radar", "circle3_outlines", "**", "Stroke 1");
    private final KeyPath circle4Keypath = new KeyPath("search_radar", "circle4_outlines", "**", "Stroke 1");
    private final KeyPath circle5Keypath = new KeyPath("search_radar", "circle5_outlines", "**", "Stroke 1");
    /**
     * Starts as NotSearching, so callbacks evaluated before the first applyMode take the tint
     * path, and circle 1's callback pauses the view.
     */
    private ProximityLevel mode = (ProximityLevel)new SearchState.NotSearching(0, 1, null);

    /**
     * alpha is 0 to 255, and innerCircle is true only for circle 1. Hit is tested first, then
     * LabelVeryClose, then NotSearching; every other level uses the default colour.
     */
    private final PorterDuffColorFilter createColorFilter(LottieAnimationView lottieAnimationView, int alpha, boolean innerCircle) {
        Context context = lottieAnimationView.getContext();
        if (mode instanceof ProximityLabel.Hit) {
            // The found colour still carries each ring's own alpha, so with intensity below 1 the
            // outer rings stay fainter than the inner ones.
            final int color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorIds.radarFound), alpha);
            return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        } else if (mode instanceof ProximityLabel.LabelVeryClose) {
            // 80% of the way from the default colour to the found colour
            Number number = com.google.android.material.animation.ArgbEvaluatorCompat.getInstance().evaluate(0.8F, ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorIds.radarDefault), 255),
                    ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorIds.radarFound), 255));
            Intrinsics.checkNotNullExpressionValue(number, "evaluate(...)");
            // Both end colours are opaque, so alpha is ignored at this level.
            int colorInt = number.intValue();
            return new PorterDuffColorFilter(colorInt, PorterDuff.Mode.SRC_IN);

        } else if (mode instanceof SearchState.NotSearching) {
            Intrinsics.checkNotNull(context);
            // Both kinds of ring get their filter here, and for circle 1 this call also pauses
            // playback; no other method in this class stops the animation.
            return this.createTintFilter(innerCircle, lottieAnimationView, context, alpha);
        } else {
            // Every remaining level, such as Searching, NothingInRange or LabelClose, draws the
            // default colour faded by the ring's alpha.
            final int color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorIds.radarDefault), alpha);
            return new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        }

    }

    /**
     * With innerCircle set the default colour is opaque and alpha is ignored; otherwise it carries
     * alpha. With innerCircle, pauseAnimation() runs each time a filter is made.
     */
    private final PorterDuffColorFilter createTintFilter(boolean innerCircle, LottieAnimationView lottieAnimationView, Context context, int alpha) {

        PorterDuffColorFilter filter;
        if (innerCircle) {
            // Pausing inside a per-frame callback keeps the radar still while NotSearching;
            // playback starts again when applyMode receives any other level.
            lottieAnimationView.pauseAnimation();
            filter = new PorterDuffColorFilter(ContextCompat.getColor(context, ColorIds.radarDefault), PorterDuff.Mode.SRC_IN);
        } else {
            int color = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, ColorIds.radarDefault), alpha);
            filter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
        return filter;
    }

    /**
     * Lottie calls this whenever it evaluates circle 1's colour filter. The fraction is scaled to
     * 0 to 255 and truncated, so 0.6346 gives 161. No other ring is passed innerCircle true.
     */
    private static final ColorFilter circle1Filter(SearchRadarAnimator animator, LottieAnimationView lottieAnimationView, LottieFrameInfo frameInfo) {
        Intrinsics.checkNotNullParameter(animator, "this$0");
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$animationView");
        return animator.createColorFilter(lottieAnimationView, (int)(255.0f * animator.circle1Alpha), true);
    }

    /**
     * Same as circle 1 but with innerCircle false, so it never pauses the view; 0.6033 gives alpha
     * 153. Rings 3 to 5 below follow the same pattern.
     */
    private static final ColorFilter circle2Filter(SearchRadarAnimator animator, LottieAnimationView lottieAnimationView, LottieFrameInfo frameInfo) {
        Intrinsics.checkNotNullParameter(animator, "this$0");
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$animationView");
        return animator.createColorFilter(lottieAnimationView, (int)(255.0f * animator.circle2Alpha), false);
    }

    private static final ColorFilter circle3Filter(SearchRadarAnimator animator, LottieAnimationView lottieAnimationView, LottieFrameInfo frameInfo) {
        Intrinsics.checkNotNullParameter(animator, "this$0");
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$animationView");
        return animator.createColorFilter(lottieAnimationView, (int)(255.0f * animator.circle3Alpha), false);
    }

    private static final ColorFilter circle4Filter(SearchRadarAnimator animator, LottieAnimationView lottieAnimationView, LottieFrameInfo frameInfo) {
        Intrinsics.checkNotNullParameter(animator, "this$0");
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$animationView");
        return animator.createColorFilter(lottieAnimationView, (int)(255.0f * animator.circle4Alpha), false);
    }

    private static final ColorFilter circle5Filter(SearchRadarAnimator animator, LottieAnimationView lottieAnimationView, LottieFrameInfo frameInfo) {
        Intrinsics.checkNotNullParameter(animator, "this$0");
        Intrinsics.checkNotNullParameter(lottieAnimationView, "$animationView");
        return animator.createColorFilter(lottieAnimationView, (int)(255.0f * animator.circle5Alpha), false);
    }

    /**
     * The level is stored first, since later filters branch on it. Any level but NotSearching
     * plays the animation again.
     */
    public final void applyMode(LottieAnimationView lottieAnimationView, ProximityLevel proximityLevel) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "animationView");
        Intrinsics.checkNotNullParameter(proximityLevel, "mode");
        this.mode = proximityLevel;
        // The isAnimating check keeps a running animation from being restarted by playAnimation on
        // every update; NotSearching never starts playback here.
        if (!(proximityLevel instanceof SearchState.NotSearching) && !lottieAnimationView.isAnimating()) {
            lottieAnimationView.playAnimation();
        }
        // speed goes from 1x to 5x with the intensity
        ClosedFloatingPointRange range = RangesKt.rangeTo(1.0, 5.0);
        // With intensity 0.5 the speed is (5 - 1) * 0.5 + 1 = 3.0, and intensity 0 gives 1.0.
        lottieAnimationView.setSpeed((float)((((Number)range.getEndInclusive()).doubleValue() - ((Number)range.getStart()).doubleValue()) * proximityLevel.getIntensity()
                + ((Number)range.getStart()).doubleValue()));
        // Only the listed levels update the opacities; any other ProximityLevel keeps the values
        // from the previous call.
        if (proximityLevel instanceof SearchState.NotSearching || proximityLevel instanceof SearchState.NothingInRange || proximityLevel instanceof SearchState.Searching || proximityLevel instanceof ProximityLabel.LabelPickedUp || proximityLevel instanceof ProximityLabel.LabelClose || proximityLevel instanceof ProximityLabel.LabelCloser || proximityLevel instanceof ProximityLabel.LabelEvenCloser || proximityLevel instanceof ProximityLabel.LabelVeryClose || proximityLevel instanceof ProximityLabel.Hit) {
            // Each inner ring raises the previous ring's value to the power 0.9, so the order 4,
            // 3, 2, 1 matters. For intensities between 0 and 1 inner rings come out brighter: 0.5
            // gives 0.5, 0.536, 0.570, 0.603 and 0.635 from ring 5 to ring 1. Intensity 0 leaves
            // all rings at 0, and 1 leaves all at 1.
            this.circle5Alpha = (float)proximityLevel.getIntensity();
            this.circle4Alpha = (float)Math.pow(proximityLevel.getIntensity(), 0.9f);
            this.circle3Alpha = (float)Math.pow(this.circle4Alpha, 0.9f);
            this.circle2Alpha = (float)Math.pow(this.circle3Alpha, 0.9f);
            this.circle1Alpha = (float)Math.pow(this.circle2Alpha, 0.9f);
        }
    }

    public final void addColorFilters(LottieAnimationView lottieAnimationView) {
        Intrinsics.checkNotNullParameter(lottieAnimationView, "animationView");

        final SearchRadarAnimator animator = this;
        final LottieAnimationView animationView = lottieAnimationView;

        // Each lambda captures this animator and the view. The frame info it receives is not used,
        // so only the stored mode and opacities decide the filter.
        lottieAnimationView.addValueCallback(circle1Keypath, LottieProperty.COLOR_FILTER, frameInfo -> circle1Filter(animator, animationView, frameInfo));
        lottieAnimationView.addValueCallback(circle2Keypath, LottieProperty.COLOR_FILTER, frameInfo -> circle2Filter(animator, animationView, frameInfo));
        lottieAnimationView.addValueCallback(circle3Keypath, LottieProperty.COLOR_FILTER, frameInfo -> circle3Filter(animator, animationView, frameInfo));
        lottieAnimationView.addValueCallback(circle4Keypath, LottieProperty.COLOR_FILTER, frameInfo -> circle4Filter(animator, animationView, frameInfo));
        lottieAnimationView.addValueCallback(circle5Keypath, LottieProperty.COLOR_FILTER, frameInfo -> circle5Filter(animator, animationView, frameInfo));
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            // Empty
        }

    }

}
