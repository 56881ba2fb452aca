@file:JvmName("Controls")

package controls

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import android.view.Gravity
import theme.secondaryColor
import ui.sticky.ViewsKt

/*
 * The controls of the refill list widget, under the names it calls them by. Most are the Kotlin
 * names of the app's shared composables in ui.sticky.ViewsKt (defaults masks as there).
 */

@Composable
fun LoadingIndicator() = ViewsKt.sectionLoading(currentComposer, 0)

/** A divider in the app's divider colour (the colour argument is defaulted). */
@Composable
fun HorizontalDividerLine() = ViewsKt.styledHorizontalDivider(0L, currentComposer, 0, 1)

@Composable
fun NetworkImage(modifier: Modifier, url: String?, isPreview: Boolean) =
    ViewsKt.asyncImage(modifier, url, isPreview, currentComposer, 0, 0)

@Composable
fun ChevronIcon(modifier: Modifier, tint: Color, onClick: () -> Unit) =
    ViewsKt.chevron(modifier, tint.value.toLong(), onClick, currentComposer, 0, 0)

/** One line, ellipsized in the middle, in the default colour (colour argument defaulted). */
@Composable
fun LabelText(text: String, modifier: Modifier, textSize: Float, gravity: Int = Gravity.START) =
    ViewsKt.textEllipsizeMiddle(text, modifier, textSize, 0, gravity, currentComposer, 0, 8)

/** The app's padded base text with every styling argument defaulted. */
@Composable
fun BodyText(text: String, modifier: Modifier) =
    ViewsKt.baseText(text, modifier, null, null, 0, 0, 0L, 0L, currentComposer, 0, 0xFC)

@Composable
fun SecondaryText(
    modifier: Modifier,
    text: String,
    style: TextStyle = TextStyle(color = secondaryColor()),
    overflow: TextOverflow = TextOverflow.Clip,
    maxLines: Int = Int.MAX_VALUE
) = Text(text, modifier, style = style, overflow = overflow, maxLines = maxLines)

/** Clickable with the given background while enabled; see ViewsKt.clickableModifier. */
fun Modifier.conditionalClickable(enabled: Boolean, backgroundColor: Color, onClick: () -> Unit): Modifier =
    ViewsKt.clickableModifier(this, enabled, backgroundColor.value.toLong(), onClick)
