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
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.MutableLiveData
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.FragmentMessageBarWidgetContainerBinding
import com.galneto.retail.dravavex.refill.load.LoadViewModel
import com.galneto.retail.dravavex.refill.shipments.details.DetailsActivity
import com.galneto.retail.dravavex.refill.shipments.finish.FinishActivity
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import components.ActionButton
import components.ConfirmationDialog
import components.ItemSeparator
import components.LoadingIndicator
import components.Separator
import components.setAppContent
import app.move2.RefillType
import app.message.InfoNotice
import refill3.RefillSubLocations
import app.access.MoveInput
import refill6.RefillNavigator
import refill7.ListComposables
import refill7.ListViewDecorator
import refill7.ListViewModels
import shipmentlist.ShipmentListItem
import theme.AppTheme
import theme.BodyText
import theme.DividerColor
import theme.IconTint
import theme.ScreenBackground

class ListActivity : PermissionActivity(), MessageBarWidgetFragment.MessageBarActions {
    override fun onMessageReceived(input: MutableLiveData<Set<Class<*>>>) {
        // postValue may be called from any thread. The set is applied on the main thread later,
        // not immediately.
        input.postValue(setOf(InfoNotice::class.java))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setAppContent {
            ShowNotAllItemsCollectedDialog()
            ShowCloseRefillListDialog()
            ShowShipmentsSelectedLimitReachedDialog()
            ShowBarcodeNotRecognizedDialog()
            Screen(
                viewModel.state().observeAsState().value,
                viewModel.hasZone(),
                viewModel.isLoading(),
                ListViewDecorator.getStatusLabelRes(viewModel.selection(), viewModel.status()),
                { viewModel.onActionClicked() }
            )
        }
        observeMoveNavigation()
        observeFinishNavigation()
        observeDetailsNavigation()
        observeSubLocation()
    }

    @Composable
    private fun Screen(
        state: ShipmentsListState?,
        zone: Boolean,
        loading: Boolean,
        statusLabelRes: Int,
        onRefreshClicked: () -> Unit
    ) {
        Surface(color = MaterialTheme.colorScheme.background) {
            Scaffold(topBar = ListComposables.TopBar) { padding ->
                Content(padding, zone, state, statusLabelRes, loading, onRefreshClicked)
            }
        }
    }

    @Composable
    private fun Content(
        padding: PaddingValues,
        zone: Boolean,
        state: ShipmentsListState?,
        statusLabelRes: Int,
        loading: Boolean,
        onRefreshClicked: () -> Unit
    ) {
        Column(modifier = Modifier.background(ScreenBackground).padding(padding)) {
            // Exactly one of the message bar or the scan hint is visible, depending on whether a
            // zone is set.
            AnimatedVisibility(visible = zone) {
                MessageBar()
            }
            AnimatedVisibility(visible = !zone) {
                Hint()
            }
            ListContent(state)
            ActionButton(statusLabelRes, loading, { onRefreshClicked() })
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
            Image(
                painter = painterResource(R.drawable.ic_barcode_scanner),
                contentDescription = "barcode scanner",
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(IconTint)
            )
            val string = resources.getString(R.string.shipments_list_hint)
            Text(
                text = string,
                modifier = Modifier.padding(
                    top = AppTheme.dimensions.paddingSmall,
                    bottom = AppTheme.dimensions.paddingSmall
                ),
                style = BodyText
            )
        }
        Separator(DividerColor)
    }

    @Composable
    private fun MessageBar() {
        AndroidViewBinding(FragmentMessageBarWidgetContainerBinding::inflate)
    }

    @Composable
    private fun ColumnScope.ListContent(state: ShipmentsListState?) {
        when (state) {
            // No value yet (null) is shown as loading. Other states leave the list area empty.
            null, ShipmentsListState.Loading -> LoadingIndicator()
            is ShipmentsListState.Success -> List(state)
            else -> {}
        }
    }

    @Composable
    private fun ColumnScope.List(state: ShipmentsListState.Success) {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().weight(1f),
            verticalArrangement = Arrangement.spacedBy(-AppTheme.dimensions.borderWidth),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Keying by the item's key keeps each row's composition state tied to its shipment
            // when the list changes.
            items(count = state.shipments.size, key = { state.shipments[it].key }) { index ->
                val item = state.shipments[index]
                // Separators go only between items, never above the first one.
                if (index != 0) {
                    ItemSeparator(ListViewDecorator.dividerColor(item))
                }
                ShipmentListItem.ListItemContainer(item, { viewModel.onShipmentClicked(item.id) }) {
                    with(ShipmentListItem) { ItemContent(item) }
                }
            }
        }
    }

    @Composable
    private fun ShowNotAllItemsCollectedDialog() {
        ConfirmationDialog(
            isVisible = { viewModel.showNotAllItemsCollectedDialog() },
            onDismissRequest = { viewModel.dismissDialog() },
            title = R.string.not_all_items_collected_title,
            message = R.string.not_all_items_collected_message,
            messageArgs = emptyArray(),
            confirmText = R.string.proceed,
            dismissText = R.string.cancel,
            onConfirm = { viewModel.confirmNotAllItemsCollected() },
            onDismiss = { viewModel.dismissDialog() }
        )
    }

    @Composable
    private fun ShowCloseRefillListDialog() {
        ConfirmationDialog(
            isVisible = { viewModel.showCloseRefillListDialog() },
            onDismissRequest = { viewModel.dismissDialog() },
            title = R.string.close_refill_list_title,
            message = R.string.close_refill_list_message,
            messageArgs = emptyArray(),
            confirmText = R.string.close,
            dismissText = R.string.cancel,
            onConfirm = { finishAffinity() },
            onDismiss = { viewModel.dismissDialog() }
        )
    }

    @Composable
    private fun ShowShipmentsSelectedLimitReachedDialog() {
        ConfirmationDialog(
            isVisible = { viewModel.showShipmentsSelectedLimitReachedDialog() },
            onDismissRequest = { viewModel.dismissDialog() },
            title = R.string.shipments_selected_limit_reached_title,
            message = R.string.shipments_selected_limit_reached_message,
            messageArgs = emptyArray(),
            confirmText = R.string.ok,
            onConfirm = { viewModel.dismissDialog() }
        )
    }

    @Composable
    private fun ShowBarcodeNotRecognizedDialog() {
        ConfirmationDialog(
            isVisible = { viewModel.unrecognizedBarcode().isNotEmpty() },
            onDismissRequest = { viewModel.dismissDialog() },
            title = R.string.barcode_not_recognized_title,
            message = R.string.barcode_not_recognized_message,
            messageArgs = arrayOf(viewModel.unrecognizedBarcode()),
            confirmText = R.string.ok,
            onConfirm = { viewModel.dismissDialog() }
        )
    }

    private fun observeSubLocation() {
        val navigationModel: LoadViewModel.NavigationModel = this.navigationModel
        val subLocationId: String? = navigationModel.refillSubLocations.toSubLocationID
        if (subLocationId != null) {
            // The callback starts disabled, so Back behaves normally. While refillRequested emits
            // true, Back clears the view model state instead of leaving the screen.
            val backPress = object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    viewModel.clearState()
                }
            }
            viewModel.refillRequested().observe(this) { backPress.isEnabled = it }
            // Passing this activity as owner ties the callback to its lifecycle, so the dispatcher
            // drops it when the activity is destroyed.
            onBackPressedDispatcher.addCallback(this, backPress)
            // All observers are registered before the selection starts, because this method runs
            // last in onCreate.
            viewModel.selectSublocation(subLocationId, navigationModel.isFromInComingShipments)
        } else {
            // A missing destination sub-location makes onCreate fail, since this screen cannot
            // work without one.
            throw IllegalStateException("toSubLocationID cannot be null")
        }
    }

    private fun observeDetailsNavigation() {
        viewModel.inStoreEvent().observe(this) {
            startActivity(DetailsActivity.createIntent(it, this))
        }
    }

    private fun observeFinishNavigation() {
        viewModel.confirmEvent().observe(this) {
            // The same sub-locations this screen was opened with are passed on to the finish
            // screen.
            startActivity(FinishActivity.createIntent(this.navigationModel.refillSubLocations, this))
        }
    }

    private fun observeMoveNavigation() {
        viewModel.gtinWhitelist().observe(this) {
            val subLocations: RefillSubLocations = this.navigationModel.refillSubLocations
            val fromSubLocationId: String = subLocations.fromSubLocationID
            val toSubLocationId: String? = subLocations.toSubLocationID
            if (toSubLocationId != null) {
                RefillNavigator.startMoveLoad(
                    this,
                    MoveInput(fromSubLocationId, toSubLocationId, RefillType.REFILL_FROM_SHIPMENT, it)
                )
                // Closes this activity and the ones below it with the same affinity, so Back from
                // the move flow does not return to this list.
                finishAffinity()
            } else {
                // This is thrown inside the observer, so it surfaces when the whitelist emits, not
                // at startup.
                throw IllegalArgumentException("To sub-location is required to start move")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The list reloads on every start, including when returning from the details or finish
        // screens.
        viewModel.loadShipments()
    }

    override fun onStop() {
        // Scanning is stopped before the superclass handles the stop.
        viewModel.stopScanning()
        super.onStop()
    }

    /**
     * This is a getter, not a stored field, so createViewModel runs on every access of viewModel,
     * including inside composables and observers.
     */
    private val viewModel: ListViewModel
        get() = ListViewModels.createViewModel(this, navigationModel)

    /**
     * This is a getter, so the extra is read from the intent again on every access.
     */
    private val navigationModel: LoadViewModel.NavigationModel
        get() {
            intent.hasExtra("extra_navigation_model")
            val intent: Intent = intent
            // Android 13 (API 33) added the typed getParcelableExtra. Older versions use the
            // untyped call, and `as?` turns an extra of the wrong type into null.
            val extra: LoadViewModel.NavigationModel? = if (Build.VERSION.SDK_INT >= 33) {
                intent.getParcelableExtra("extra_navigation_model", LoadViewModel.NavigationModel::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_navigation_model") as? LoadViewModel.NavigationModel
            }
            // Throws NullPointerException when the extra is missing or has the wrong type, so this
            // activity must be started with an intent built by createIntent.
            return extra!!
        }

    companion object {
        fun createIntent(navigationModel: LoadViewModel.NavigationModel, context: Context): Intent {
            val intent = Intent(context, ListActivity::class.java)
            intent.putExtra("extra_navigation_model", navigationModel)
            return intent
        }
    }
}
