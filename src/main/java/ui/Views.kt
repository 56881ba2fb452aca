package ui

import androidx.activity.ComponentActivity
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import ui.sticky.ViewsKt

/**
 * Kotlin name of ViewsKt.content(activity, content): the activity's content in the app theme.
 */
@Suppress("UNCHECKED_CAST")
fun ComponentActivity.setActivityContent(content: @Composable () -> Unit) =
    ViewsKt.content(this, content as Function2<Composer, Int, Unit>)

/**
 * Kotlin name of ViewsKt.bottomButton: the full-width button at the bottom of a screen.
 */
@Composable
fun bottomButton(@StringRes textRes: Int, enabled: Boolean, onClick: () -> Unit) =
    ViewsKt.bottomButton(textRes, enabled, onClick, currentComposer, 0)
