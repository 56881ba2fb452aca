/*
 * Shows the shipments a refill can draw from and lets the user pick one or finish the refill.
 * onCreate composes four dialogs and the list screen, which is driven by the view model's
 * viewState LiveData. It then subscribes to view model events that open DetailsActivity, open
 * FinishActivity or start the move flow, and it starts sublocation selection. The navigation model
 * arrives in the launching intent under a single extra key, which createIntent writes and the
 * navigationModel getter reads back on every access. Scanning follows onStart and onStop, and Back
 * is intercepted only while a refill is requested.
 */
package com.galneto.retail.dravavex.refill.shipments.list

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.activity.OnBackPressedCallback
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.lifecycleScope
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.FragmentMessageBarWidgetContainerBinding
import com.galneto.retail.dravavex.refill.load.LoadViewModel
import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity
import com.galneto.retail.dravavex.refill.shipments.finish.FinishActivity
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import components.divider
import components.loadingIndicator
import kotlinx.coroutines.launch
import app.move2.RefillType
import app.message.InfoNotice
import refill3.RefillSubLocations
import app.access.MoveInput
import refill6.RefillNavigator
import refill7.ListComposables
import refill7.ListViewDecorator
import refill7.ListItemModel
import refill7.ListItemView
import refill7.ListViewModels
import theme.AppTheme
import theme.backgroundColor
import theme.defaultTextStyle
import theme.secondaryColor
import ui.bottomButton
import ui.dialog
import ui.setActivityContent

class ListActivity : PermissionActivity(), MessageBarWidgetFragment.MessageBarActions {
    /**
     * Replaces whatever the mediator held with a list holding exactly one class, InfoNotice.
     */
    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue may be called from any thread. The list is applied on the main thread later,
        // not immediately.
        input.postValue(listOf(InfoNotice::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setActivityContent {
            // The dialogs come before Screen in the same content block, so each one is recomposed
            // along with the screen whenever the view model's state changes.
            ShowNotAllItemsCollectedDialog()
            ShowCloseRefillListDialog()
            ShowShipmentsSelectedLimitReachedDialog()
            ShowBarcodeNotRecognizedDialog()
            // messageBarShown is passed twice: once as zone, to choose between the message bar and
            // the hint, and once to the decorator, together with hasPendingItems, to choose the
            // bottom button's label resource.
            Screen(
                viewModel.viewState.observeAsState().value,
                viewModel.messageBarShown,
                ListViewDecorator.INSTANCE.getStatusLabelRes(viewModel.hasPendingItems, viewModel.messageBarShown),
                { viewModel.onRefillClicked() }
            )
        }
        // Every observer uses this activity as lifecycle owner. observeSubLocation runs last, so
        // when it throws for a missing target sublocation, onCreate fails after the three
        // navigation observers are already registered.
        observeMoveNavigation()
        observeFinishNavigation()
        observeDetailsNavigation()
        observeSubLocation()
    }

    @Composable
    private fun Screen(
        state: ShipmentsListState?,
        zone: Boolean,
        statusLabelRes: Int,
        onRefreshClicked: () -> Unit
    ) {
        Surface(color = MaterialTheme.colorScheme.background) {
            // The title bar is a raw Java Function2 (composer, changed).
            Scaffold(topBar = { ListComposables.INSTANCE.getComposable().invoke(currentComposer, 0) }) { padding ->
                Content(padding, zone, state, statusLabelRes, onRefreshClicked)
            }
        }
    }

    @Composable
    private fun Content(
        padding: PaddingValues,
        zone: Boolean,
        state: ShipmentsListState?,
        statusLabelRes: Int,
        onRefreshClicked: () -> Unit
    ) {
        // background comes before padding in the modifier chain, so the background colour also
        // fills the area that the Scaffold padding reserves.
        Column(modifier = Modifier.background(backgroundColor()).padding(padding)) {
            // zone and !zone are never both true, so exactly one of the message bar and the hint
            // is shown, and the switch animates with the AnimatedVisibility default enter and exit
            // transitions.
            AnimatedVisibility(visible = zone) {
                MessageBar()
            }
            AnimatedVisibility(visible = !zone) {
                Hint()
            }
            ListContent(state)
            // The button's click goes through onRefreshClicked, which onCreate wires to
            // viewModel.onRefillClicked.
            bottomButton(statusLabelRes, true) { onRefreshClicked() }
        }
    }

    @Composable
    private fun Hint() {
        val resources = LocalContext.current.resources
        Row(
            modifier = Modifier.padding(start = 20.dp, end = 20.dp),
            horizontalArrangement = Arrangement.spacedBy(20.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The scanner icon is tinted with the theme's secondary colour, so the drawable's own
            // colours are not shown.
            Image(
                painter = painterResource(R.drawable.ic_barcode_scanner),
                contentDescription = "barcode scanner",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(secondaryColor())
            )
            val string = resources.getString(R.string.shipments_list_hint)
            Text(
                text = string,
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.small(),
                    bottom = AppTheme.dimensions.small()
                ),
                style = defaultTextStyle()
            )
        }
        // The divider is emitted after the Row, not inside it, so it spans below the icon and the
        // text.
        divider()
    }

    @Composable
    private fun MessageBar() {
        // Inflation happens when the bar enters composition. AnimatedVisibility drops its content
        // once the exit animation ends, so each time the bar reappears its layout is inflated
        // again.
        AndroidViewBinding(FragmentMessageBarWidgetContainerBinding::inflate)
    }

    @Composable
    private fun ColumnScope.ListContent(state: ShipmentsListState?) {
        // A null state, before the LiveData has a value, is treated like Loading. Any other state
        // draws nothing in the list area. In the success case every item must be a ListItemModel,
        // otherwise the cast throws ClassCastException.
        when (state) {
            null, ShipmentsListState.ShipmentsListLoading.INSTANCE -> loadingIndicator()
            is ShipmentsListState.ShipmentsListSuccess -> List(state.items.map { it as ListItemModel })
            else -> {}
        }
    }

    @Composable
    private fun ColumnScope.List(shipments: List<ListItemModel>) {
        // weight(1f) lets the list take the height left between the header and the bottom button.
        // The negative spacing pulls each row up by one divider thickness, so consecutive rows
        // overlap by that amount.
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(-AppTheme.dimensions.dividerThickness()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // shipmentId is used as the Compose item key, and LazyColumn requires keys to be
            // unique, so two items with the same shipmentId would fail at runtime.
            items(count = shipments.size, key = { shipments[it].shipmentId }) { index ->
                val item = shipments[index]
                // A divider is drawn only above rows after the first; for example, three shipments
                // get two dividers. Its colour comes from the decorator for the row below it, and
                // that packed value is converted with toULong into the Color constructor.
                if (index != 0) {
                    divider(Color(ListViewDecorator.INSTANCE.getBorderColor(item).toULong()))
                }
                // The row views are decompiled Java, so the composer is passed by hand.
                ListItemView.INSTANCE.ListItemContainer(
                    item,
                    { viewModel.onSuggestionSelected(item.toDetailsModel()) },
                    { row: RowScope, composer: Composer, _: Int ->
                        ListItemView.INSTANCE.RefillFromShipmentsListItemWithChevron(row, item, composer, 0)
                    },
                    currentComposer,
                    0
                )
            }
        }
    }

    // Each dialog shows while its view model flag is set. Every button and a dismiss request
    // first clear the flags (clearState); the confirm button then runs its action.
    @Composable
    private fun ShowNotAllItemsCollectedDialog() {
        // Confirming here calls confirmRefill after the flags are cleared.
        dialog(
            onDismiss = { viewModel.loading },
            onConfirm = { viewModel.clearState() },
            title = R.string.not_all_items_collected_title,
            message = R.string.not_all_items_collected_message,
            ok = R.string.proceed,
            negativeButtonText = R.string.cancel,
            onRetry = { viewModel.confirmRefill() },
            cancellable = true
        )
    }

    @Composable
    private fun ShowCloseRefillListDialog() {
        // Confirming calls finishAffinity, which closes this activity together with the activities
        // below it that share its task affinity.
        dialog(
            onDismiss = { viewModel.selectionInProgress },
            onConfirm = { viewModel.clearState() },
            title = R.string.close_refill_list_title,
            message = R.string.close_refill_list_message,
            ok = R.string.close,
            negativeButtonText = R.string.cancel,
            onRetry = { finishAffinity() },
            cancellable = true
        )
    }

    @Composable
    private fun ShowShipmentsSelectedLimitReachedDialog() {
        // This dialog offers only an OK button, so its single action is clearing the state.
        dialog(
            onDismiss = { viewModel.hasSuggestion },
            onConfirm = { viewModel.clearState() },
            title = R.string.shipments_selected_limit_reached_title,
            message = R.string.shipments_selected_limit_reached_message,
            ok = R.string.ok,
            cancellable = true
        )
    }

    @Composable
    private fun ShowBarcodeNotRecognizedDialog() {
        // The dialog is tied to messageText being non-empty, and that same text is passed as the
        // single format argument of the message string.
        dialog(
            onDismiss = { viewModel.messageText.isNotEmpty() },
            onConfirm = { viewModel.clearState() },
            title = R.string.barcode_not_recognized_title,
            message = R.string.barcode_not_recognized_message,
            bodyArgs = listOf(viewModel.messageText),
            ok = R.string.ok,
            cancellable = true
        )
    }

    private fun observeSubLocation() {
        // The navigation model is read into a local once, so the intent is parsed a single time
        // for both the sublocation id and isFromInComingShipments.
        val navigationModel: LoadViewModel.ShipmentsNavigationModel = this.navigationModel
        val subLocationId: String? = navigationModel.refillSubLocations.toSubLocationID
        if (subLocationId != null) {
            // The callback starts disabled, so Back behaves normally. While refillRequested is
            // true, Back asks whether to close the refill list instead of leaving the screen.
            val backPress = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    viewModel.startSelection()
                }
            }
            // snapshotFlow re-reads refillRequested whenever a snapshot state it touched changes
            // and emits only distinct values, so isEnabled follows the flag. The coroutine runs in
            // lifecycleScope and is cancelled when the activity is destroyed.
            lifecycleScope.launch { snapshotFlow { viewModel.refillRequested }.collect { backPress.isEnabled = it } }
            // Because the callback is registered with the activity as lifecycle owner, the
            // dispatcher removes it automatically on destroy.
            onBackPressedDispatcher.addCallback(this, backPress)
            // Selection starts only after the Back callback is in place, so a refill requested as
            // a result of it is already covered by the callback.
            viewModel.selectSublocation(subLocationId, navigationModel.isFromInComingShipments)
        } else {
            throw IllegalStateException("toSubLocationID cannot be null")
        }
    }

    private fun observeDetailsNavigation() {
        // Each value emitted by suggestionEvent becomes the payload of the DetailsActivity intent.
        viewModel.suggestionEvent.observe(this) {
            startActivity(DetailsActivity.createIntent(it, this))
        }
    }

    private fun observeFinishNavigation() {
        viewModel.confirmEvent.observe(this) {
            // FinishActivity receives the sublocations from the intent's navigation model, not
            // data carried by the event.
            startActivity(FinishActivity.createIntent(this.navigationModel.refillSubLocations, this))
        }
    }

    private fun observeMoveNavigation() {
        // Each emitted whitelist value starts a move from the source to the target sublocation
        // with type REFILL_FROM_SHIPMENT, carrying that value as the last MoveInput argument.
        viewModel.gtinWhitelist.observe(this) {
            val subLocations: RefillSubLocations = this.navigationModel.refillSubLocations
            val fromSubLocationId: String = subLocations.fromSubLocationID
            val toSubLocationId: String? = subLocations.toSubLocationID
            if (toSubLocationId != null) {
                RefillNavigator.startMoveLoad(
                    this,
                    MoveInput(fromSubLocationId, toSubLocationId, RefillType.REFILL_FROM_SHIPMENT, it)
                )
                // Finishing after starting the move removes this screen and the activities below
                // it that share its affinity, so Back from the move flow does not return to this
                // list.
                finishAffinity()
            } else {
                throw IllegalArgumentException("To sub-location is required to start move")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Barcode scanning runs while the screen is started; the list itself follows the session.
        viewModel.observeScans()
    }

    override fun onStop() {
        // Scanning is stopped before super.onStop, which mirrors onStart, where observeScans runs
        // after super.onStart.
        viewModel.stopScanning()
        super.onStop()
    }

    /**
     * A getter, not a stored field: every access calls createViewModel with this activity and a
     * freshly read navigation model.
     */
    private val viewModel: ShipmentListViewModel
        get() = ListViewModels.INSTANCE.createViewModel(this, navigationModel)

    private val navigationModel: LoadViewModel.ShipmentsNavigationModel
        get() {
            intent.hasExtra("extra_navigation_model")
            val intent: Intent = intent
            // From API 33 the typed getParcelableExtra is used. Older versions read an untyped
            // Parcelable and cast it safely, which yields null when the type differs.
            val extra: LoadViewModel.ShipmentsNavigationModel? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_navigation_model", LoadViewModel.ShipmentsNavigationModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_navigation_model") as? LoadViewModel.ShipmentsNavigationModel
            }
            // A missing extra, or one of another type, makes this throw NullPointerException, so
            // the activity must be started through createIntent.
            return extra!!
        }

    companion object {
        /**
         * The model is stored under the same key that the navigationModel getter reads, so both
         * must change together.
         */
        fun createIntent(navigationModel: LoadViewModel.ShipmentsNavigationModel, context: Context): Intent {
            val intent = Intent(context, ListActivity::class.java)
            intent.putExtra("extra_navigation_model", navigationModel)
            return intent
        }
    }
}
