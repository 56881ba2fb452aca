/*
 * Shows the details of one refill shipment in a Compose screen and closes when its view model
 * sends a close event. The shipment identifier comes in as an intent extra, which createIntent
 * writes and selectedShipment reads. onCreate draws the screen once the view model's listItems
 * LiveData holds a value, then starts observing close events. The list widget gets the selected
 * shipment through a shared flow. Its two event hooks send option codes to the identify screen and
 * pass collected options back to the view model, which is always reached through getViewModel.
 */
package com.galneto.retail.dravavex.refill.shipments.details

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.LiveData
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import kotlinx.coroutines.flow.MutableSharedFlow
import refill.CollectedOptionModel
import refill.Configuration
import refill.RefillListWidget
import resources.R
import refill3.RefillSuggestionIdentifier
import app.refill6.DetailsViewModelProvider
import app.refill6.RefillComposables
import app.refill6.ShipmentListViewModel
import app.refill6.RefillDetailsView
import androidx.compose.runtime.currentComposer
import refill7.ListItemModel
import app.identify3.IdentifyStateFactory
import theme.AppTheme
import theme.backgroundColor
import theme.sectionBackgroundColor
import ui.sticky.horizontalDivider
import ui.bottomButton
import ui.setActivityContent

class DetailsActivity : PermissionActivity() {

    /**
     * Asks the provider again on each call, because the activity keeps no reference of its own.
     * Close events, list items, saved options and the close click all go through here.
     */
    private fun getViewModel(): ShipmentListViewModel {
        return DetailsViewModelProvider.INSTANCE.createViewModel(this)
    }

    @Composable
    private fun Content(padding: PaddingValues, shipment: ListItemModel, shouldShowRetry: Boolean, onRetry: () -> Unit) {
        Column(
            modifier = Modifier
                .background(backgroundColor())
                .padding(padding)
        ) {
            Row(
                modifier = Modifier.background(sectionBackgroundColor()),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The header is decompiled Java, so the composer is passed by hand.
                RefillDetailsView.showDetailsHeader(shipment, currentComposer, 0)
            }
            Spacer(modifier = Modifier.height(AppTheme.dimensions.spacing()))
            horizontalDivider()
            // weight(1f) gives the list the height left over after the header, spacer and divider,
            // which keeps the bottom button at the foot of the column.
            Column(modifier = Modifier.weight(1f)) {
                SetupRefillListWidget(this@DetailsActivity, shouldShowRetry)
            }

            // The flag is passed as true on every composition. The click only forwards to onRetry,
            // which onCreate wires to onCloseClicked.
            bottomButton(R.string.refill_continue_button, true) { onRetry() }
        }
    }

    @Composable
    private fun DetailsScreen(shipment: ListItemModel, shouldShowRetry: Boolean = false, onRetry: () -> Unit) {
        Scaffold(
            // The shared title bar is a raw Java Function2 (composer, changed).
            topBar = { RefillComposables.content.invoke(currentComposer, 0) }
        ) { padding ->
            Content(padding, shipment, shouldShowRetry, onRetry)
        }
    }

    private fun navigateToIdentify(liveData: LiveData<String>) {
        // LiveData delivers only while the activity is at least started. Each value it delivers
        // opens another identify screen for that option code.
        liveData.observe(this) { optionCode ->
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    IdentifyInput(optionCode = optionCode),
                    IdentifyStateFactory.createDefaultState(R.string.refill_identify_label)
                )
            )
        }
    }

    private fun observeCloseRequests() {
        // Any value on closeEvent finishes the activity. The observer is bound to this activity's
        // lifecycle, so it goes away when the activity is destroyed.
        getViewModel().closeEvent.observe(this) {
            finish()
        }
    }

    @Composable
    private fun SetupRefillListWidget(activity: DetailsActivity, shouldShowRetry: Boolean) {
        // Hands the selected shipment to the widget once it is shown
        val selectionInput: @Composable (MutableSharedFlow<RefillSuggestionIdentifier>) -> Unit = { selectedShipments ->
            LaunchedEffect(Unit) {
                // Reading selectedShipment here throws inside the effect's coroutine if the intent
                // lacks a usable extra.
                selectedShipments.emit(activity.selectedShipment)
            }
        }
        // Configuration is Java: showIsCollectable, showHeader, shouldShowMostRelevantSuggestions,
        // then the input (a composable, so a Function3 with the composer) and the two event hooks.
        // Class.cast checks only that interface; a Kotlin cast to a function type would also
        // compare the lambda's arity, which a composable lambda reports as 2.
        activity.RefillListWidget(
            Configuration(
                true,
                true,
                false,
                Function3::class.java.cast(selectionInput),
                { optionCodeEvents: LiveData<String> ->
                    activity.navigateToIdentify(optionCodeEvents)
                },
                { listEvents: LiveData<CollectedOptionModel> ->
                    listEvents.observe(activity) {
                        // Each collected option is saved as soon as it arrives. The observer is
                        // bound to this activity's lifecycle.
                        activity.getViewModel().saveCollectedModel(it)
                    }
                },
            ),
            shouldShowRetry
        )
    }

    /**
     * The shipment passed to the activity; throws if it is missing.
     */

    val selectedShipment: RefillSuggestionIdentifier
        get() {
            // From API 33 the typed getParcelableExtra checks the class itself. Older releases use
            // the untyped call with a safe cast, so a value of another type becomes null instead
            // of raising a ClassCastException.
            val input: RefillSuggestionIdentifier? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(
                    "extra_selected_shipment",
                    RefillSuggestionIdentifier::class.java
                )
            } else {
                intent.getParcelableExtra<Parcelable>("extra_selected_shipment")
                        as? RefillSuggestionIdentifier
            }
            // A missing or wrongly typed extra ends here with an IllegalStateException that
            // carries this message.
            return input ?: error("selected shipment input must not be null")
        }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setActivityContent {

            Surface {
                // Nothing is drawn inside the Surface until listItems holds a value, and each new
                // value recomposes the screen with it.
                val shipmentToDisplay : ListItemModel? by getViewModel().listItems.observeAsState()
                shipmentToDisplay?.let {
                    DetailsScreen(
                        shipment = it,
                    ) {
                        getViewModel().onCloseClicked()
                    }
                }
            }
        }

        // Registering after setContent loses nothing. LiveData hands its latest value to a new
        // observer once the activity is at least started.
        observeCloseRequests()
    }

    companion object {

        /**
         * The extra key written here must match the one selectedShipment reads, or that getter
         * throws when the activity uses it.
         */
        fun createIntent(
            identifier: RefillSuggestionIdentifier,
            context: Context
        ): Intent {
            val intent = Intent(context, DetailsActivity::class.java)
            intent.putExtra("extra_selected_shipment", identifier)
            return intent
        }

    }
}
