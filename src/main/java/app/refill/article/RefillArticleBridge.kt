@file:JvmName("RefillArticleBridge")

package app.refill.article

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp

/*
 * Compose members the decompiled Java of the refill article screen calls but cannot name (mangled
 * names of functions with Dp parameters); sizes are passed as dp Floats.
 */

/** `PaddingValues-a9UjIt4$default`: the masked sides (bits 0-3: start, top, end, bottom) are 0 dp. */
fun paddingValues(start: Float, top: Float, end: Float, bottom: Float, mask: Int): PaddingValues {
    fun side(bit: Int, value: Float) = Dp(if (mask and (1 shl bit) != 0) 0f else value)
    return PaddingValues(side(0, start), side(1, top), side(2, end), side(3, bottom))
}
