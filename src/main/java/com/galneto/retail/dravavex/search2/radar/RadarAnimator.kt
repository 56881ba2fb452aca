/*
 * Colors, fades and speeds up the five rings of the Lottie radar animation according to the
 * current search status. determineOpacityAndSpeed stores the status, sets the playback speed and
 * recomputes the ring opacities. The callbacks registered by setAnimatedColorChange read that
 * shared state every time Lottie resolves a ring's color filter. setAnimatedColorChange therefore
 * needs to run only once per view, and later status updates show up on the next frame Lottie
 * draws.
 */
package com.galneto.retail.dravavex.search2.radar

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.galneto.retail.domain.search.observation.LabelProximity
import com.galneto.retail.domain.search.observation.SearchStatus
import com.galneto.retail.domain.search.observation.SearchUsageState
import com.galneto.retail.dravavex.R
import kotlin.math.pow

class RadarAnimator {

    /**
     * Opacity factors for rings 1 to 5. The callbacks multiply them by 255 to get an alpha value.
     */
    private var ringOpacity1 = 0f
    private var ringOpacity2 = 0f
    private var ringOpacity3 = 0f
    private var ringOpacity4 = 0f
    private var ringOpacity5 = 0f
    /**
     * In Lottie key paths "**" matches any number of nested layers, so each path reaches the
     * "Stroke 1" content anywhere under that circle layer.
     */
    private val ring1KeyPath = KeyPath("search_radar", "circle1_outlines", "**", "Stroke 1")
    private val ring2KeyPath = KeyPath("search_radar", "circle2_outlines", "**", "Stroke 1")
    private val ring3KeyPath = KeyPath("search_radar", "circle3_outlines", "**", "Stroke 1")
    private val ring4KeyPath = KeyPath("search_radar", "circle4_outlines", "**", "Stroke 1")
    private val ring5KeyPath = KeyPath("search_radar", "circle5_outlines", "**", "Stroke 1")

    /**
     * Starts as NotSearching, so callbacks that fire before the first status update use the
     * not-searching colors.
     */
    private var searchStatus: SearchStatus = SearchUsageState.NotSearching()

    private fun buildColorFilter(
        animationView: LottieAnimationView,
        opacity: Int,
        forRing1: Boolean = false
    ): PorterDuffColorFilter {
        val context = animationView.context
        // Hit draws every ring in smashed pumpkin at that ring's opacity. Every status not named
        // here falls to the else branch.
        return when (searchStatus) {
            is LabelProximity.Hit -> {
                PorterDuffColorFilter(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(
                            context,
                            R.color.dravavex_smashed_pumpkin
                        ), opacity
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
            is LabelProximity.LabelVeryClose -> {
                // Blends 80% of the way from alice blue toward smashed pumpkin, both at full
                // alpha. The opacity argument is ignored, so every ring shares this solid color.
                val colorEvaluator = ArgbEvaluatorCompat.getInstance()
                val pumpkin: Int = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.dravavex_alice_blue), 255)
                val radar: Int = ColorUtils.setAlphaComponent(ContextCompat.getColor(context, R.color.dravavex_smashed_pumpkin), 255)

                val proximity = 0.8f
                val smashedPumpkin = colorEvaluator.evaluate(proximity, pumpkin, radar)

                PorterDuffColorFilter(
                    smashedPumpkin, PorterDuff.Mode.SRC_IN
                )
            }
            is SearchUsageState.NotSearching -> {
                // Building ring 1's filter also pauses playback, as a side effect of each color
                // lookup.
                buildRingFilter(forRing1, animationView, context, opacity)
            }
            else -> /* searching, nothing in range & proximity levels */ {
                // Alice blue with the ring's own alpha, for example opacity 127 gives roughly
                // half-transparent rings.
                PorterDuffColorFilter(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(
                            context,
                            R.color.dravavex_alice_blue
                        ), opacity
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        }
    }

    private fun buildRingFilter(
        forRing1: Boolean,
        animationView: LottieAnimationView,
        context: Context,
        opacity: Int
    ): PorterDuffColorFilter {
        // Ring 1 is fully opaque. pauseAnimation runs each time its filter is resolved while not
        // searching, and only a later non-NotSearching update in determineOpacityAndSpeed starts
        // playback again.
        return if (forRing1)
            /* for the first ring
            * pause the animation and use the color at full opacity.
            */
            animationView.run {
                pauseAnimation()
                PorterDuffColorFilter(
                    ContextCompat.getColor(
                        context,
                        R.color.dravavex_alice_blue
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
        else
        /* for any other ring
         * apply the ring's opacity.
         */
            animationView.run {
                PorterDuffColorFilter(
                    ColorUtils.setAlphaComponent(
                        ContextCompat.getColor(
                            context,
                            R.color.dravavex_alice_blue
                        ), opacity
                    ),
                    PorterDuff.Mode.SRC_IN
                )
            }
    }

    /**
     * Updates playback speed and ring opacities, and plays the animation again once searching;
     * colors are applied later by the callbacks from setAnimatedColorChange.
     */
    fun determineOpacityAndSpeed(animationView: LottieAnimationView, mode: SearchStatus) {

        searchStatus = mode
        // playAnimation is called only when the view is not already animating, so updates during
        // playback leave it running.
        if (mode !is SearchUsageState.NotSearching && !animationView.isAnimating) {
            animationView.playAnimation()
        }

        // Maps searchIntensity linearly onto a speed from 1 to 5: intensity 0 gives 1.0, 0.5 gives
        // 3.0 and 1.0 gives 5.0.
        val speedRange = 1.0..5.0
        val speed = (speedRange.endInclusive - speedRange.start) * mode.searchIntensity + speedRange.start
        animationView.speed = speed.toFloat()

        // Destructures a five-element list through the List component functions. For Hit or any
        // unlisted status the previous opacities are kept unchanged.
        val (_opacity1, _opacity2, _opacity3, _opacity4, _opacity5) = when {

            (mode is SearchUsageState.Searching ||
                mode is SearchUsageState.NothingInRange ||
                mode is SearchUsageState.NotSearching ||
                mode is LabelProximity.LabelVeryClose ||
                mode is LabelProximity.LabelEvenCloser ||
                mode is LabelProximity.LabelCloser ||
                mode is LabelProximity.LabelClose ||
                mode is LabelProximity.LabelPickedUp)

            &&

                mode !is LabelProximity.Hit -> {

                // Each inner ring raises the next outer one to the power 0.9, which makes inner
                // rings brighter for intensities between 0 and 1. For intensity 0.5 the rings are
                // about 0.634, 0.603, 0.570, 0.536 and 0.5. At 0 all rings are 0, and at 1 all are
                // 1.
                val opacity5 = mode.searchIntensity
                val opacity4 = opacity5.toDouble().pow(0.9f.toDouble()).toFloat()
                val opacity3 = opacity4.toDouble().pow(0.9f.toDouble()).toFloat()
                val opacity2 = opacity3.toDouble().pow(0.9f.toDouble()).toFloat()
                val opacity1 = opacity2.toDouble().pow(0.9f.toDouble()).toFloat()

                listOf(opacity1, opacity2, opacity3, opacity4, opacity5)
            }

            else -> listOf(
                ringOpacity1,
                ringOpacity2,
                ringOpacity3,
                ringOpacity4,
                ringOpacity5
            )
        }

        // The stored values are what the color callbacks read, and they are also the fallback for
        // the next update.
        ringOpacity1 = _opacity1
        ringOpacity2 = _opacity2
        ringOpacity3 = _opacity3
        ringOpacity4 = _opacity4
        ringOpacity5 = _opacity5
    }

    /**
     * Each callback reads the current opacity field when Lottie asks for a value, so no
     * re-registration is needed. For example, an opacity of 0.5 becomes alpha 127 after toInt
     * truncates 127.5.
     */
    fun setAnimatedColorChange(animationView: LottieAnimationView) {

        animationView.addValueCallback(
            ring1KeyPath,
            LottieProperty.COLOR_FILTER,
            {
                // Only ring 1 passes true, so it alone gets the opaque, animation-pausing filter
                // while not searching.
                buildColorFilter(animationView, (ringOpacity1 * 255).toInt(), true)
            }
        )

        animationView.addValueCallback(
            ring2KeyPath,
            LottieProperty.COLOR_FILTER,
            {
                buildColorFilter(animationView, (ringOpacity2 * 255).toInt())
            }
        )

        animationView.addValueCallback(
            ring3KeyPath,
            LottieProperty.COLOR_FILTER,
            {
                buildColorFilter(animationView, (ringOpacity3 * 255).toInt())
            }
        )

        animationView.addValueCallback(
            ring4KeyPath,
            LottieProperty.COLOR_FILTER,
            {
                buildColorFilter(animationView, (ringOpacity4 * 255).toInt())
            }
        )

        animationView.addValueCallback(
            ring5KeyPath,
            LottieProperty.COLOR_FILTER,
            {
                buildColorFilter(animationView, (ringOpacity5 * 255).toInt())
            }
        )
    }

    companion object
}
