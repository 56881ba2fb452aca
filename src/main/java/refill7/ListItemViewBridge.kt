@file:JvmName("ListItemViewBridge")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package refill7

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp

/*
 * Compose members the decompiled Java of the refill list row calls but cannot name (mangled names
 * of functions with Dp/Color/Size parameters, value-class getters and the synthetic `$default`
 * methods). Colours are passed as their packed Long, sizes as dp Floats.
 */

/** `Arrangement.spacedBy-D5KLDUw`: [space] dp between the children, placed by [alignment]. */
fun spacedBy(space: Float, alignment: Alignment.Horizontal): Arrangement.Horizontal =
    Arrangement.spacedBy(Dp(space), alignment)

/** `border-xT4_qwU`: a [width] dp border in [color] following [shape]. */
fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(Dp(width), Color(color.toULong()), shape)

/** `ColorFilter.Companion.tint-xETnrds$default`: tint in [color] with the default blend mode. */
fun tint(color: Long): ColorFilter = ColorFilter.tint(Color(color.toULong()))

/** `TextOverflow.Companion.getEllipsis`. */
fun ellipsisOverflow(): Int = TextOverflow.Ellipsis.value

/**
 * `DrawScope.drawArc-yD3GUKo$default` as the row calls it (defaults mask 976): a filled pie of
 * [sweepAngle] degrees from [startAngle] over the whole draw area, in [color].
 */
fun drawPie(scope: DrawScope, color: Long, startAngle: Float, sweepAngle: Float) =
    scope.drawArc(Color(color.toULong()), startAngle, sweepAngle, true, size = scope.size)

/** `padding-3ABfNKs`: [all] dp on every side. */
fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))
