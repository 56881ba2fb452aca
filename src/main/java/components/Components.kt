/*
 * Shared Compose pieces: a labelled placeholder box, a themed divider, a centred progress spinner
 * and a full-width bottom button. Sizes and spacing come from AppDimensions.current(), and colours
 * come from the theme functions, both read at each composition, so every piece follows the theme
 * values current at that point. JvmName fixes the names Java callers see for the file and for the
 * placeholder and divider functions.
 */
@file:JvmName("Components")

package components

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppDimensions
import theme.dividerColor
import theme.placeholder as placeholderColor
import theme.progressColor

/** Stands in for an embedded Android view in previews: a box of the given height that shows the view's name. */
@Composable
@JvmName("placeholder")
fun placeholder(label: String, height: Dp = 120.dp, color: Color = placeholderColor) {
    // The background comes after the width and height modifiers, so it fills the whole sized box,
    // and the label sits centred inside it.
    Box(Modifier.fillMaxWidth().height(height).background(color), contentAlignment = Alignment.Center) {
        Text(label)
    }
}

@Composable
@JvmName("divider")
fun divider(color: Color = dividerColor()) {
    // The thickness comes from the current dimensions and the default colour from the theme when
    // the divider composes, not when it is declared.
    HorizontalDivider(thickness = AppDimensions.current().dividerThickness(), color = color)
}

@Composable
fun loadingIndicator() {
    // The spacing pads all four sides, so the centred spinner has room above and below it as well
    // as at the sides.
    Box(Modifier.fillMaxWidth().padding(AppDimensions.current().spacing()), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = progressColor())
    }
}

@Composable
fun bottomActionButton(@StringRes label: Int, enabled: Boolean, onClick: () -> Unit) {
    // The horizontal padding comes after the width and height modifiers, so the button keeps the
    // full bottom-button height while its surface is inset by the spacing on each side. While
    // enabled is false, clicks do not reach onClick.
    Button(
        onClick = onClick,
        enabled = enabled,
        modifier = Modifier.fillMaxWidth().height(AppDimensions.current().bottomButtonHeight()).padding(horizontal = AppDimensions.current().spacing())
    ) {
        Text(stringResource(label))
    }
}
