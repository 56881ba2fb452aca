package refill

import android.content.res.Resources
import android.view.Gravity
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.runtime.toMutableStateMap
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.content.ContextCompat
import com.galneto.retail.dravavex.refill.RefillSuggestionsView
import controls.BodyText
import controls.ChevronIcon
import controls.HorizontalDividerLine
import controls.LabelText
import controls.LoadingIndicator
import controls.NetworkImage
import controls.SecondaryText
import controls.conditionalClickable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import res.R
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import theme.AppTheme
import theme.backgroundColor
import theme.collectedContainer
import theme.defaultContainer
import theme.defaultTextStyle
import theme.dividerColor
import theme.primaryColor
import theme.secondaryColor
import theme.spacing
import theme.surfaceColor
import theme.textPrimaryColor
import utils.SaveableStateMap

private var previewEnabled = false

private val previewSection = RefillListSectionModel(
    EvveVex(
        "123",
        "Cotton dress",
        "Green",
        "123456",
        "https://images.example/article/v1/image?gtin=08715642029631",
        true,
        false
    ),
    RefillLocations("Shipment with a long long long name ", "Sales floor", 4, 8),
    listOf(
        previewRow(
            size = "XL",
            totalAvailable = 0,
            totalInBackroom = 3,
            totalOnSalesFloor = 1,
            totalOnWeb = 1,
            isMostRelevant = true
        ),
        previewRow(
            size = "L",
            totalAvailable = 2,
            totalInBackroom = 2,
            totalOnSalesFloor = 1,
            totalOnWeb = 2
        )
    )
)

/**
 * Chooses between the sample screen and the live widget. The live branch first sets previewEnabled
 * back to false, because that flag is a file-level var that an earlier preview composition may
 * have left at true, and ArticleImage would otherwise pass true to NetworkImage for real data.
 */
@Composable
fun ComponentActivity.RefillListWidget(configuration: Configuration, isPreview: Boolean) {
    if (isPreview) {
        PreviewScreen()
    } else {
        previewEnabled = false
        Widget(configuration)
    }
}

/**
 * Gets the view model for this activity, hands its request, article and item streams to the three
 * connectors in the configuration, then renders from stateLiveData. The connectors sit in the
 * composable body, so each recomposition of Widget calls them again.
 */
@Composable
private fun ComponentActivity.Widget(configuration: Configuration) {
    val viewModel = RefillViewModelProvider.INSTANCE
        .getViewModel(this)

    // The input is a composable (Java Function3), so the composer is passed by hand.
    configuration.connectInput.invoke(viewModel.requests, currentComposer, 0)

    configuration.connectNavigateToIdentifyEvent.invoke(viewModel.articleEvents)

    configuration.connectRefillListWidgetItemCollectedEvent.invoke(viewModel.itemEvents)

    // observeAsState yields null until the LiveData holds a value, so nothing is drawn before the
    // first state arrives.
    val state = viewModel.stateLiveData.observeAsState().value

    if (state != null) {
        // Only the Loading instance shows the indicator. Every other state, NoSuggestions
        // included, goes to Content with that state's list.
        if (state == RefillState.Loading.INSTANCE) {
            Column {
                LoadingIndicator()
            }
        } else {
            // updateCounter.intValue is read during composition, so a change to it recomposes
            // Widget and gives Content a new sessionCount, which restarts the LaunchedEffect there
            // that closes every chevron.
            Content(
                sessionCount = viewModel.updateCounter.intValue,
                items = state.list as SnapshotStateList<RefillListSectionModel>,
                configuration = configuration,
                noSuggestions = state is RefillState.NoSuggestions,
                onListItemCollected = viewModel::selectItem,
                onImageTapped = viewModel::selectArticle
            )
        }
    }
}

/**
 * Renders the scrolling list of sections. It keeps two maps keyed by header.optionCode:
 * expandedStates holds whether a section body is shown, and chevronStates holds whether its
 * most-relevant chevron is open. listContent reads and writes both maps through the callbacks
 * bundled in ListContentParams.
 */
@Composable
fun Content(
    sessionCount: Int,
    items: List<RefillListSectionModel>,
    configuration: Configuration,
    noSuggestions: Boolean,
    onListItemCollected: (RefillListSectionModel) -> Unit,
    onImageTapped: (EvveVex) -> Unit
) {
    Column(
        modifier = Modifier.background(color = backgroundColor())
    ) {
        // Each section starts expanded only while its header is not collected, e.g. isCollected =
        // true gives false, which draws it collapsed with a checkmark. If two sections share an
        // optionCode, toMutableStateMap keeps the later pair.
        val expandedStates = SaveableStateMap.rememberSaveableMap {
            List(items.size) { index ->
                items[index].header.optionCode to !items[index].header.isCollected
            }.toMutableStateMap()
        }
        // Every chevron starts closed, so sections first show only their most-relevant rows.
        val chevronStates = SaveableStateMap.rememberSaveableMap {
            List(items.size) { index ->
                items[index].header.optionCode to false
            }.toMutableStateMap()
        }
        // A new session collapses every chevron again
        LaunchedEffect(sessionCount) {
            // Only keys already in the map are reset. The effect also runs on first composition,
            // when every entry is already false.
            for (entry in chevronStates.entries) {
                chevronStates[entry.key] = false
            }
        }
        // Remembered once, so the same lambda goes down on every recomposition. It stores the new
        // chevron state under the section's optionCode, and adds the key if it is missing.
        val onChevronClick = remember {
            { isExpanded: Boolean, index: String ->
                chevronStates[index] = isExpanded
            }
        }
        val listState = rememberLazyListState()
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = PaddingValues(
                bottom = AppTheme.spacing.medium
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The arguments are positional, so their order must match the ListContentParams
            // constructor. The lambda gives true only when most-relevant suggestions are enabled
            // and the section's chevron entry is exactly true; a missing key gives false.
            listContent(
                ListContentParams(
                    this@Column,
                    items,
                    expandedStates,
                    { optionCode: String ->
                        configuration.shouldShowMostRelevantSuggestions && chevronStates[optionCode] == true
                    },
                    noSuggestions,
                    configuration,
                    configuration.shouldShowMostRelevantSuggestions,
                    onChevronClick,
                    onListItemCollected,
                    onImageTapped
                )
            )
        }
    }
}

/**
 * Emits a sticky header and one body item per section, in list order. The body item is keyed by
 * optionCode, and LazyColumn rejects duplicate keys, so optionCodes must be unique across
 * sections.
 */
private fun LazyListScope.listContent(
    state: ListContentParams
) {
    (state.items as List<RefillListSectionModel>).forEachIndexed { index, item ->
        val isExpanded = state.isExpandedMap()[item.header.optionCode] as Boolean? ?: true
        stickyHeader(
            StickyHeaderParams(
                state.columnScope,
                item,
                state.isExpandedMap(),
                isExpanded,
                state.isWithoutSuggestions,
                state.configuration,
                index,
                state.onListItemCollected,
                state.onImageTapped
            )
        )
        item(key = item.header.optionCode) {
            // Without suggestions the body is only the message, and no spacer follows, so those
            // sections sit directly under each other.
            if (state.isWithoutSuggestions) {
                NoRefillSuggestionView(R.string.no_suggestions)
            } else {
                RefillListWidgetItem(
                    item,
                    isExpanded,
                    state.shouldShowMostRelevantSuggestions,
                    state.isRelevantExpanded.invoke(item.header.optionCode) as Boolean
                ) { expanded ->
                    state.onChevronClick.invoke(expanded, item.header.optionCode)
                }
                // Spacers go only between sections, e.g. with two sections one spacer follows
                // index 0 and none follows index 1.
                if (index != state.items.lastIndex) {
                    Spacer(Modifier.height(AppTheme.spacing.medium))
                }
            }
        }
    }
}

/**
 * Wraps the foundation stickyHeader, which needs the experimental opt-in. The divider always
 * shows. The header shows only when configuration.showHeader is set, and the location row only
 * when there are suggestions.
 */
@OptIn(ExperimentalFoundationApi::class)
private fun LazyListScope.stickyHeader(
    state: StickyHeaderParams
) {
    stickyHeader {
        HorizontalDividerLine()
        if (state.configuration.showHeader) {
            Header(
                HeaderParams(
                    state.item,
                    state.isExpanded,
                    RefillUiHelper.INSTANCE.shouldShowCollapsed(state.configuration.showIsCollectable, state.isWithoutSuggestions),
                    { isExpanded: Boolean ->
                        (state.expandedMap as SnapshotStateMap<String, Boolean>)[state.item.header.optionCode] = !isExpanded
                        state.onListItemCollected.invoke(state.item)
                    },
                    {
                        // Image taps forward only the EvveVex header, not the whole section.
                        state.onImageTapped.invoke(state.item.header)
                    }
                )
            )
        }

        if (!state.isWithoutSuggestions) {
            // Uses the ColumnScope overload from Content's outer Column, whose default transitions
            // fade and expand or shrink vertically.
            state.columnScope.AnimatedVisibility(visible = state.isExpanded) {
                Location(state.item.location)
            }
        }
    }
}

/**
 * Header row: article image, text column, optional checkbox. The container colour depends on the
 * state: a collapsed section gets collectedContainer, an expanded one defaultContainer. A row
 * click and a checkbox tap both call itemClick with the current isExpanded, so both flip the
 * section the same way.
 */
@Composable
fun Header(headerParams: HeaderParams) {
    Row(
        modifier = Modifier
            .conditionalClickable(
                headerParams.showIsCollectable,
                if (!headerParams.isExpanded) collectedContainer() else defaultContainer()
            ) {
                headerParams.itemClick.invoke(headerParams.isExpanded)
            }
            .padding(start = AppTheme.spacing.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The image has its own click handler, so tapping it calls imageClick as well as, or
        // instead of, the row's collect action.
        ArticleImageContainer(headerParams.isExpanded, headerParams.model, headerParams.imageClick as () -> Unit)
        // weight(1f) gives the text column all the width left between the image and the checkbox,
        // and the text wraps or ellipsizes inside it.
        Column(
            modifier = Modifier
                .padding(
                    start = AppTheme.spacing.contentPadding,
                    top = AppTheme.spacing.contentPadding,
                    end = AppTheme.spacing.contentPadding,
                    bottom = AppTheme.spacing.contentPadding
                )
                .weight(1f)
        ) {
            ArticleInformation(headerParams.model)
        }
        if (headerParams.showIsCollectable) {
            CollectCheckBox(headerParams.isExpanded, headerParams.itemClick as (Boolean) -> Unit)
        }
    }
}

/**
 * Stacks three layers in draw order: the article image, a checkmark only when collapsed, and the
 * info icon. The whole box takes taps with no ripple, because indication is null. The remembered
 * interaction source keeps that clickable overload from getting a new source on each
 * recomposition.
 */
@Composable
private fun ArticleImageContainer(
    isExpanded: Boolean,
    item: RefillListSectionModel,
    onClick: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null
        ) {
            onClick()
        }
    ) {
        ArticleImage(isExpanded, item)
        CollectedImage(isExpanded)
        InfoIcon()
    }
}

@Composable
private fun ArticleImage(isExpanded: Boolean, item: RefillListSectionModel) {
    // A collapsed section passes true to alphaFor, so the image alpha follows the collected state
    // and the checkmark is drawn on top of it.
    NetworkImage(
        Modifier
            .padding(top = AppTheme.spacing.extraSmall, bottom = AppTheme.spacing.extraSmall)
            .size(AppTheme.spacing.imageSize)
            .border(AppTheme.spacing.borderWidth, dividerColor(), CircleShape)
            .alpha(RefillUiHelper.INSTANCE.alphaFor(!isExpanded)),
        item.header.imageUrl,
        previewEnabled
    )
}

@Composable
private fun BoxScope.CollectedImage(isExpanded: Boolean) {
    if (!isExpanded) {
        // The checkmark is fixed at 30dp and centred over the image in the parent Box.
        Image(
            painter = painterResource(R.drawable.ic_checkmark),
            contentDescription = "checkmark",
            modifier = Modifier
                .size(30.dp)
                .align(Alignment.Center),
            contentScale = ContentScale.Fit
        )
    }
}

@Composable
private fun InfoIcon() {
    // Color.Unspecified tint draws the drawable in its own colours instead of the default icon
    // tint.
    Icon(
        painter = painterResource(R.drawable.ic_info),
        contentDescription = "article info icon",
        modifier = Modifier.padding(1.dp),
        tint = androidx.compose.ui.graphics.Color.Unspecified
    )
}

/**
 * Three stacked lines: name, colour, common code. Null fields show as empty text through orEmpty.
 */
@Composable
private fun ArticleInformation(item: RefillListSectionModel) {
    Name(item)
    Color(item)
    Code(item)
}

@Composable
private fun Name(item: RefillListSectionModel) {
    // The name may take two lines and then ends in an ellipsis. The end padding keeps long names
    // clear of the checkbox.
    SecondaryText(
        Modifier.padding(end = AppTheme.spacing.large, bottom = AppTheme.spacing.extraSmall),
        item.header.name.orEmpty(),
        style = TextStyle(fontSize = 15.sp, color = textPrimaryColor()),
        overflow = TextOverflow.Ellipsis,
        maxLines = 2
    )
}

@Composable
private fun Color(item: RefillListSectionModel) {
    // The colour line is padded on both sides so that it sits between the name and the code.
    SecondaryText(
        Modifier.padding(
            top = AppTheme.spacing.extraSmall,
            end = AppTheme.spacing.large,
            bottom = AppTheme.spacing.extraSmall
        ),
        item.header.color.orEmpty()
    )
}

@Composable
private fun Code(item: RefillListSectionModel) {
    SecondaryText(
        Modifier.padding(top = AppTheme.spacing.extraSmall, end = AppTheme.spacing.large),
        item.header.commonCode.orEmpty()
    )
}

@Composable
private fun CollectCheckBox(isExpanded: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The box is checked when the section is collapsed. The new value that Checkbox proposes is
    // ignored, and the current isExpanded goes up instead, the same as a row click. For example,
    // tapping an expanded section sends true, the map stores false, and the box shows checked.
    Checkbox(
        checked = !isExpanded,
        onCheckedChange = {
            onCheckedChange(isExpanded)
        },
        modifier = Modifier.padding(end = AppTheme.spacing.medium),
        colors = CheckboxDefaults.colors(uncheckedColor = primaryColor())
    )
}

/**
 * Section body. mostRelevantStates maps each row index to whether that row is visible. While the
 * chevron is closed, only rows flagged isMostRelevant show; opening it makes every row visible.
 * The divider at the bottom appears only when most-relevant mode is off.
 */
@Composable
fun RefillListWidgetItem(
    model: RefillListSectionModel,
    isExpanded: Boolean,
    showMostRelevantSuggestions: Boolean,
    isChevronExpanded: Boolean,
    onChevronClick: (Boolean) -> Unit
) {
    // Initial entries come from the row flags, e.g. rows XL (relevant) and L (not relevant) give
    // {0: true, 1: false}.
    val mostRelevantStates = SaveableStateMap.rememberSaveableMap {
        List(model.items.size) { index ->
            index to model.items[index].isMostRelevant
        }.toMutableStateMap()
    }
    // Runs on first composition and whenever the chevron flag changes. When it turns false,
    // including through Content's session reset, visibility goes back to the flags.
    LaunchedEffect(isChevronExpanded) {
        if (!isChevronExpanded) {
            model.items.forEachIndexed { index, item ->
                mostRelevantStates[index] = item.isMostRelevant
            }
        }
    }
    Column(modifier = Modifier.fillMaxWidth()) {
        // Resolves to the ColumnScope overload, so a collapsed section shrinks its rows and
        // chevron away vertically.
        AnimatedVisibility(visible = isExpanded) {
            Column {
                SuggestionsList(model, mostRelevantStates, showMostRelevantSuggestions)
                // The chevron appears only when RefillUiHelper.hasMultipleItems returns true for
                // this mode and model.
                if (RefillUiHelper.INSTANCE.hasMultipleItems(showMostRelevantSuggestions, model)) {
                    BottomChevronContainer(isChevronExpanded, mostRelevantStates, model, onChevronClick)
                }
            }
        }
        if (!showMostRelevantSuggestions) {
            HorizontalDividerLine()
        }
    }
}

@Composable
private fun SuggestionsList(
    model: RefillListSectionModel,
    mostRelevantStates: SnapshotStateMap<Int, Boolean>,
    showMostRelevantSuggestions: Boolean
) {
    // In most-relevant mode rows animate in and out one by one. Otherwise every row is drawn
    // plainly, with showMostRelevant left at false.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(surfaceColor()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        if (showMostRelevantSuggestions) {
            MostRelevantRefillArticleItem(model, mostRelevantStates)
        } else {
            for (item in model.items) {
                RefillArticleItem(item)
            }
        }
    }
}

@Composable
private fun MostRelevantRefillArticleItem(
    model: RefillListSectionModel,
    mostRelevantStates: SnapshotStateMap<Int, Boolean>
) {
    // Recomputed only when the row count changes, e.g. 2 rows give 1 and an empty list gives -1.
    val lastIndex = remember(model.items.size) { model.items.lastIndex }
    // Each row has its own AnimatedVisibility, driven by its index entry, and a missing entry
    // counts as visible. Rows enter by sliding, expanding from the top and fading up from 0.3
    // alpha, and leave the reverse way.
    model.items.forEachIndexed { index, item ->
        AnimatedVisibility(
            visible = mostRelevantStates[index] ?: true,
            enter = slideInVertically() +
                expandVertically(expandFrom = Alignment.Top) +
                fadeIn(initialAlpha = 0.3f),
            exit = slideOutVertically() +
                shrinkVertically() +
                fadeOut()
        ) {
            Column {
                // RefillUiHelper decides from the visibility map where the dashed lines go: one
                // above where it reports the start of an expanded section, one below where it
                // reports the last expanded row.
                if (RefillUiHelper.INSTANCE.isExpandedSectionStart(mostRelevantStates, index)) {
                    DashedLine()
                }
                RefillArticleItem(item, true)
                if (RefillUiHelper.INSTANCE.isLastExpandedItem(mostRelevantStates, index, lastIndex)) {
                    DashedLine()
                }
            }
        }
    }
}

@Composable
private fun BottomChevronContainer(
    isExpanded: Boolean,
    mostRelevantStates: SnapshotStateMap<Int, Boolean>,
    model: RefillListSectionModel,
    onChevronClick: (Boolean) -> Unit
) {
    // Leaves a surface-coloured gap above the chevron, so the chevron circle does not touch the
    // last row.
    Spacer(
        Modifier
            .height(AppTheme.spacing.large)
            .fillMaxWidth()
            .background(surfaceColor())
    )
    // expanded is the current state passed up by the icon. A closed chevron shows every row; an
    // open one returns the rows to their flags. The new state !isExpanded then goes to Content,
    // which stores it under the optionCode; that store turns isChevronExpanded true only when
    // most-relevant suggestions are enabled.
    BottomChevron(isExpanded) { expanded ->
        if (!expanded) {
            for (entry in mostRelevantStates.entries) {
                mostRelevantStates[entry.key] = true
            }
        } else {
            model.items.forEachIndexed { index, item ->
                mostRelevantStates[index] = item.isMostRelevant
            }
        }
        onChevronClick(!isExpanded)
    }
}

@Composable
private fun BottomChevron(
    isExpanded: Boolean,
    onClick: (Boolean) -> Unit
) {
    // 270 degrees points the chevron for the expanded state and 90 for the collapsed one. The
    // Animatable starts at this angle and turns again whenever the state changes.
    val rotation = if (isExpanded) 270f else 90f
    // Remembered with no key, so the start angle is fixed at first composition. Later turns come
    // only from animateTo calls.
    val rotationDegree = remember { Animatable(rotation) }
    // On first composition the Animatable is already at the target, so nothing moves. After that
    // each change of isExpanded turns the chevron to the new angle.
    LaunchedEffect(isExpanded) {
        rotationDegree.animateTo(rotation)
    }
    val coroutineScope = rememberCoroutineScope()

    ChevronBackgroundView(
        Modifier
            .fillMaxWidth()
            .drawBehind {
                // Draws a primary-colour line along the top edge of the full-width chevron row.
                drawLine(
                    color = primaryColor(),
                    start = Offset(0f, 0f),
                    end = Offset(size.width, 0f)
                )
            }
    ) {
        BottomChevronIcon(rotationDegree, onClick, isExpanded, coroutineScope)
    }
}

/**
 * Reading rotationDegree.value during composition recomposes the icon on each animation frame. A
 * tap reports the current state and starts turning toward the opposite angle at once. When the
 * parent then flips isExpanded, the LaunchedEffect in BottomChevron calls animateTo for that same
 * angle, which replaces the running animation. For example, open (270) goes to 90 twice.
 */
@Composable
private fun BottomChevronIcon(
    rotationDegree: Animatable<Float, AnimationVector1D>,
    onClick: (Boolean) -> Unit,
    isExpanded: Boolean,
    coroutineScope: CoroutineScope
) {
    ChevronIcon(
        Modifier.rotate(rotationDegree.value),
        primaryColor()
    ) {
        onClick(isExpanded)
        coroutineScope.launch {
            rotationDegree.animateTo(if (isExpanded) 90f else 270f)
        }
    }
}

@Composable
private fun ChevronBackgroundView(
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.() -> Unit = {}
) {
    // drawCircle with defaults is centred and has a radius of half the smaller side, so in this
    // full-width box the circle's diameter is set by the box height.
    Box(
        modifier = modifier.drawBehind {
            drawCircle(color = surfaceColor())
        },
        contentAlignment = Alignment.Center
    ) {
        content()
    }
}

@Composable
private fun DashedLine() {
    // 7px dash, 7px gap, pattern phase 10.
    val pathEffect = PathEffect.dashPathEffect(floatArrayOf(7f, 7f), 10f)
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(1.dp)
    ) {
        // Short dashed segment in the middle of the row
        val end = size.width * 0.55
        // The line covers the middle tenth of the width, e.g. 1000px wide gives 450 to 550.
        val start = size.width * 0.45
        drawLine(
            color = primaryColor(),
            start = Offset(x = start.toFloat(), y = 0f),
            end = Offset(x = end.toFloat(), y = 0f),
            pathEffect = pathEffect
        )
    }
}

/**
 * One row: from-location, arrow, to-location. The two texts have equal weights around a middle of
 * sizeColumnWidth, the same layout as RefillArticleItem, so the arrow sits above the size column
 * of the rows below.
 */
@Composable
fun Location(model: RefillLocations) {
    val resources = LocalContext.current.resources
    Row(
        modifier = Modifier
            .background(surfaceColor())
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RefillFromLocation(resources, model)
        Arrow(resources)
        RefillToLocation(resources, model)
    }
}

@Composable
private fun RowScope.RefillFromLocation(
    resources: Resources,
    model: RefillLocations
) {
    // Fills the refill_location format with the location name and quantity, e.g. fromLocation
    // "Sales floor" and 4. String.uppercase uses the invariant locale, not the device locale.
    val text = resources.getString(
        R.string.refill_location, model.fromLocation, model.refillFromQuantity
    ).uppercase()
    // Right-aligned with Gravity.END, so the from-text ends just before the arrow.
    LabelText(
        text,
        Modifier
            .weight(1f)
            .padding(
                start = AppTheme.spacing.medium,
                top = AppTheme.spacing.extraSmall,
                end = AppTheme.spacing.small,
                bottom = AppTheme.spacing.extraSmall
            ),
        14f,
        gravity = Gravity.END
    )
}

/**
 * The arrow string sits in a column as wide as the size column. The -2dp offset lifts it slightly
 * against the labels beside it.
 */
@Composable
private fun Arrow(resources: Resources) {
    Text(
        modifier = Modifier
            .width(AppTheme.spacing.sizeColumnWidth)
            .offset(y = (-2).dp),
        text = resources.getString(R.string.arrow),
        textAlign = TextAlign.Center,
        style = defaultTextStyle().merge(TextStyle(color = secondaryColor()))
    )
}

@Composable
private fun RowScope.RefillToLocation(
    resources: Resources,
    model: RefillLocations
) {
    val text = resources.getString(
        R.string.refill_location, model.toLocation, model.refillToQuantity
    ).uppercase()
    LabelText(
        text,
        Modifier
            .weight(1f)
            .padding(start = AppTheme.spacing.small, end = AppTheme.spacing.medium),
        14f
    )
}

/**
 * Message shown in place of a section body when there are no suggestions. The text comes from a
 * string resource, on a full-width surface background.
 */
@Composable
fun NoRefillSuggestionView(textResId: Int) {
    val text = LocalContext.current.resources.getString(textResId)
    BodyText(
        text,
        Modifier
            .background(surfaceColor())
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.large)
    )
}

@Composable
private fun RefillArticleItem(
    item: RefillListArticleModel,
    showMostRelevant: Boolean = false
) {
    // Three columns for one size row: the from-side suggestion, the size text, and the to-side
    // suggestion. The height and top padding are fixed from the theme spacing.
    Row(
        modifier = Modifier
            .height(AppTheme.spacing.itemHeight)
            .padding(top = AppTheme.spacing.itemTopPadding)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        RefillSuggestion(
            false,
            item,
            Modifier.padding(start = AppTheme.spacing.medium, end = AppTheme.spacing.small)
        )
        // showMostRelevant is true only from MostRelevantRefillArticleItem, so the typeface can
        // mark relevant sizes only in that mode.
        SizeText(item.size, item.isMostRelevant, showMostRelevant)
        RefillSuggestion(
            true,
            item,
            Modifier.padding(start = AppTheme.spacing.small, end = AppTheme.spacing.medium)
        )
    }
}

@Composable
private fun SizeText(text: String, isMostRelevant: Boolean, showMostRelevant: Boolean) {
    // factory runs once per view, so colour, size, gravity and line count are set there. update
    // re-applies text and typeface whenever the inputs change, because otherwise a reused TextView
    // would keep its old size label and style.
    AndroidView(
        modifier = Modifier
            .width(AppTheme.spacing.sizeColumnWidth)
            .padding(start = AppTheme.spacing.extraSmall, end = AppTheme.spacing.extraSmall),
        factory = { context ->
            TextView(context).apply {
                maxLines = 1
                gravity = Gravity.CENTER
                this.text = text
                setTextColor(ContextCompat.getColor(context, R.color.size_text))
                typeface = RefillUiHelper.INSTANCE.resolveTypeface(isMostRelevant, showMostRelevant, context)
                textSize = 12f
            }
        },
        update = {
            it.text = text
            it.typeface = RefillUiHelper.INSTANCE.resolveTypeface(isMostRelevant, showMostRelevant, it.context)
        }
    )
}

@Composable
private fun RowScope.RefillSuggestion(
    isToLocation: Boolean,
    item: RefillListArticleModel,
    modifier: Modifier = Modifier
) {
    // attrs is null because the view is built in code. update sets orientation, then quantity,
    // then the binding, and runs again whenever item or isToLocation changes.
    AndroidView(
        factory = { context -> RefillSuggestionsView(context, null) },
        modifier = Modifier
            .height(AppTheme.spacing.suggestionHeight)
            .width(1.dp)
            .weight(1f)
            .then(modifier),
        update = {
            it.setOrientation(isToLocation)
            it.setQuantity(RefillUiHelper.INSTANCE.quantityFor(isToLocation, item))
            RefillUiHelper.INSTANCE.bindQuantity(it, isToLocation, item)
        }
    )
}

@Composable
private fun PreviewScreen() {
    // Sample data: one section with eight size rows and none marked relevant, and one with two
    // rows whose header flags differ. Together they fill the list with both row counts.
    val denimSection = RefillListSectionModel(
        EvveVex(
            "05052305163008",
            "Denim hahahahaha",
            "Blue",
            "123456",
            "https://images.example/article/v1/image?gtin=08715642029631",
            false,
            false
        ),
        RefillLocations("Shipment with a long long long name ", "Sales floor", 4, 8),
        listOf(
            previewRow(size = "XL", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "L", totalAvailable = 2, totalInBackroom = 2, totalOnSalesFloor = 1, totalOnWeb = 2),
            previewRow(size = "M", totalAvailable = 2, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "S", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "XS", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "XXS", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "XXXS", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "XXL", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1)
        )
    )
    val dressSection = RefillListSectionModel(
        EvveVex(
            "1234",
            "Cotton dress",
            "Green",
            "123456",
            "https://images.example/article/v1/image?gtin=08715642029631",
            true,
            true
        ),
        RefillLocations("Shipment with a long long long name ", "Sales floor", 4, 8),
        listOf(
            previewRow(size = "XL", totalAvailable = 0, totalInBackroom = 3, totalOnSalesFloor = 1, totalOnWeb = 1),
            previewRow(size = "L", totalAvailable = 2, totalInBackroom = 2, totalOnSalesFloor = 1, totalOnWeb = 2)
        )
    )
    // This flag is read by ArticleImage and passed to NetworkImage. It is set back to false when the real widget is shown.
    previewEnabled = true
    // sessionCount 1 and noSuggestions false render the normal section bodies, with two no-op
    // callbacks.
    Content(
        1,
        listOf(denimSection, dressSection),
        // Java constructor with the defaults mask: the three callbacks take their defaults.
        Configuration(true, true, false, null, null, null, 0x38, null),
        false,
        {},
        {}
    )
}

/** A sample size row for the preview (sales floor, backroom and web stock, available to refill). */
private fun previewRow(
    size: String,
    totalAvailable: Int,
    totalInBackroom: Int,
    totalOnSalesFloor: Int,
    totalOnWeb: Int,
    isMostRelevant: Boolean = false
) = RefillListArticleModel(size, "", "", totalOnSalesFloor, totalInBackroom, totalOnWeb, totalAvailable, null, isMostRelevant)
