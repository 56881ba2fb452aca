@file:JvmName("RefillStoreViewsBridge")

package app.refill.store

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/*
 * Compose members the decompiled Java of the refill screens calls but cannot name (mangled names of
 * functions with Dp/Color parameters). Colours are passed as their packed Long, sizes as dp Floats;
 * ui.sticky.ViewsBridge holds the ones shared with the other screens.
 */

/** `RoundedCornerShape-0680j_4`: all four corners rounded by [size] dp. */
fun roundedCornerShape(size: Float): Shape = RoundedCornerShape(Dp(size))

/** `LinearProgressIndicator-_5eSR-E` with the default stroke cap (defaults mask 16). */
@Composable
@JvmName("linearProgressIndicator")
fun linearProgressIndicator(progress: () -> Float, modifier: Modifier, color: Long, trackColor: Long) =
    LinearProgressIndicator(progress, modifier, Color(color.toULong()), Color(trackColor.toULong()))

/** `Scaffold-TvnljyQ` with the top bar, the bottom bar and the content given (defaults mask 505). */
@Composable
@JvmName("scaffold")
fun scaffold(topBar: @Composable () -> Unit, bottomBar: @Composable () -> Unit, content: @Composable (PaddingValues) -> Unit) =
    Scaffold(topBar = topBar, bottomBar = bottomBar, content = content)
