@file:JvmName("LocationBarWidgetViews")

package locationbar

import androidx.activity.ComponentActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import com.galneto.retail.dravavex.R
import theme.AppDimensions
import theme.defaultTextStyle
import theme.sectionBackgroundColor

/**
 * The location bar of the compose screens: the name of one location, or the source and target of
 * a move. The names come from the activity's SiteLinkViewModel. A preview has no repositories, so
 * it shows the selection's ids as they are.
 */
@Composable
fun LocationBarWidget(activity: ComponentActivity, isPreview: Boolean, selection: LocationSelection) {
    if (isPreview) {
        LocationContainer {
            when (selection) {
                is LocationSelection.Single -> ShowSingleLocation(true, mapOf("name" to selection.locationId))
                is LocationSelection.FromTo -> ShowFromToLocation(true, mapOf("source" to selection.fromId, "target" to selection.toId))
            }
        }
        return
    }

    val viewModel = LocationBarViewModels.instance.activityViewModel(activity)
    // A new selection is resolved again; the same one is not.
    LaunchedEffect(selection) {
        viewModel.inputTrigger.value = selection
    }
    val sites = viewModel.sites.observeAsState()
    LaunchedEffect(sites.value) {
        viewModel.applyViewState(sites)
    }

    LocationContainer {
        when {
            viewModel.isPairMode() -> ShowFromToLocation(false, viewModel.labels())
            viewModel.isNameMode() -> ShowSingleLocation(false, viewModel.labels())
        }
    }
}

@Composable
private fun LocationContainer(content: @Composable RowScope.() -> Unit) {
    val dimensions = AppDimensions.current()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(sectionBackgroundColor())
            .padding(horizontal = dimensions.textHorizontalPadding(), vertical = dimensions.textVerticalPadding()),
        verticalAlignment = Alignment.CenterVertically,
        content = content
    )
}

/**
 * Shows the "name" label. isPreview is what the previews (LocationBarComposables) pass; the labels
 * are drawn the same either way.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RowScope.ShowSingleLocation(isPreview: Boolean, labels: Map<String, String?>) {
    LocationText(labels["name"])
}

/**
 * Shows the "source" and "target" labels with an arrow between them; each takes half of the row.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RowScope.ShowFromToLocation(isPreview: Boolean, labels: Map<String, String?>) {
    LocationText(labels["source"])
    Image(
        painter = painterResource(R.drawable.full_arrow_right),
        contentDescription = stringResource(R.string.rightwards_arrow),
        modifier = Modifier.padding(horizontal = AppDimensions.current().small())
    )
    LocationText(labels["target"])
}

/**
 * A long name is cut with an ellipsis on one line.
 */
@Composable
private fun RowScope.LocationText(text: String?) {
    Text(
        text = text.orEmpty(),
        style = defaultTextStyle(),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
        modifier = Modifier.weight(1f, fill = false)
    )
}
