package ui

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ui.sticky.ViewsKt

/**
 * Kotlin name of ViewsKt.content(activity, content): the activity's content in the app theme.
 */
@Suppress("UNCHECKED_CAST")
fun ComponentActivity.setActivityContent(content: @Composable () -> Unit) =
    ViewsKt.content(this, content as Function2<Composer, Int, Unit>)
