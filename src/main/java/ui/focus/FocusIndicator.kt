/*
 * Draws a circular highlight whose opacity animates as focus, hover and press interactions start
 * and end. onFocusEvent keeps the active start interactions in arrival order. When the newest one
 * changes, it launches an animation of alphaAnimatable toward an alpha taken from styleState, or
 * toward 0 when none remain. draw reads the current animated alpha on each call, skips drawing at
 * zero and, when showOutline is set, clips away the component bounds.
 */
package ui.focus

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.Dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FocusIndicator(private val showOutline: Boolean, private val styleState: State<FocusStyle>) {

    /**
     * The newest interaction that last triggered an animation. It is compared against the stack so
     * that unchanged state does not restart the animation.
     */
    private var currentFocus: Interaction? = null
    /**
     * Start interactions in arrival order. Each end event removes its matching start, so the last
     * element is the newest one still active.
     */
    private val focusItems = ArrayList<Interaction>()
    private val alphaAnimatable = Animatable(0.0f)

    fun draw(drawScope: DrawScope, radius: Dp, color: Color) {
        // A NaN radius means no radius was given, so the value from RefillSystemInfo.defaultRadius
        // is used instead.
        val radiusVal = if (radius.value.isNaN()) RefillSystemInfo.defaultRadius(drawScope, showOutline, drawScope.size) else with(drawScope) { radius.toPx() }
        val alpha = alphaAnimatable.value
        if (alpha > 0) {
            val blendedColor = color.copy(alpha = alpha)
            if (showOutline) {
                with(drawScope) {
                    drawContext.canvas.let { canvas ->
                        val width = size.width
                        val height = size.height
                        val savedSize = drawContext.size
                        canvas.save()
                        // ClipOp.Difference excludes the rectangle from (0,0) to the component
                        // size, so the circle paints only outside the bounds. The surrounding save
                        // and restore keep this clip from affecting later drawing.
                        drawContext.transform.clipRect(0.0f, 0.0f, width, height, ClipOp.Difference)
                        drawScope.drawCircle(blendedColor, radius = radiusVal)
                        canvas.restore()
                        // The size read before clipping is written back after the canvas is
                        // restored.
                        drawContext.size = savedSize
                    }
                }
            } else {
                drawScope.drawCircle(blendedColor, radius = radiusVal)
            }
        }
    }

    fun onFocusEvent(interaction: Interaction, coroutineScope: CoroutineScope) {
        when (interaction) {
            is FocusInteraction.Focus -> {
                focusItems += interaction
            }
            is FocusInteraction.Unfocus -> {
                focusItems -= interaction.focus
            }
            is HoverInteraction.Enter -> {
                focusItems += interaction
            }
            is HoverInteraction.Exit -> {
                focusItems -= interaction.enter
            }
            is PressInteraction.Press -> {
                focusItems += interaction
            }
            is PressInteraction.Release -> {
                focusItems -= interaction.press
            }
            is PressInteraction.Cancel -> {
                focusItems -= interaction.press
            }
            else -> return
        }
        // Events outside the seven handled types return early and never touch the animation.
        val lastOrNull = focusItems.lastOrNull()
        if (currentFocus != lastOrNull) {
            // The target is chosen from the event that just arrived, not from the stack top. For
            // example, an Unfocus that leaves a hover on top still animates to 0.
            val target = if (lastOrNull != null) {
                if (interaction is FocusInteraction.Focus) styleState.value.focusAlpha
                else if (interaction is HoverInteraction.Enter) styleState.value.hoverAlpha
                else if (interaction is PressInteraction.Press) styleState.value.pressedAlpha
                else 0.0f
            } else 0.0f
            // The enter spec depends on the new top interaction, and the exit spec on the previous
            // one.
            val spec = if (lastOrNull != null) SelectionConfig.enterAnimationSpec(lastOrNull) else SelectionConfig.exitAnimationSpec(currentFocus)
            // The animation runs in the caller's scope. A new animateTo on the same Animatable
            // cancels any animation still running.
            coroutineScope.launch { alphaAnimatable.animateTo(target, spec) }
            currentFocus = lastOrNull
        }
    }
}
