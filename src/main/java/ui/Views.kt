package ui

import androidx.activity.ComponentActivity
import androidx.annotation.DrawableRes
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

/**
 * Kotlin name of ViewsKt.dialog: the app's alert dialog, shown while onDismiss returns true.
 * onConfirm closes it (each button and, when cancellable, a dismiss request call it first); ok and
 * onRetry are the confirm button, negativeButtonText and onNegativeClick the dismiss button. A
 * resource id of 0 leaves that text, button or icon out.
 */
@Composable
fun dialog(
    onDismiss: () -> Boolean,
    onConfirm: () -> Unit,
    @StringRes title: Int,
    @StringRes message: Int,
    bodyArgs: List<String> = emptyList(),
    @StringRes ok: Int = 0,
    @StringRes negativeButtonText: Int = 0,
    @DrawableRes icon: Int = 0,
    onRetry: () -> Unit = {},
    onNegativeClick: () -> Unit = {},
    cancellable: Boolean = false,
    progressIndicator: Boolean = false,
) = ViewsKt.dialog(
    onDismiss, onConfirm, title, message, bodyArgs.toTypedArray(), ok, negativeButtonText, icon,
    onRetry, onNegativeClick, cancellable, progressIndicator, currentComposer, 0, 0, 0
)
