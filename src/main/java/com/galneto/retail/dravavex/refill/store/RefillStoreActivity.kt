/*
 * Hosts the in-store refill screen. On create it checks that RefillModule has an instance, renders
 * a composable screen from the view model's state, and binds the view model through StoreHelper so
 * this activity's StoreScreen overrides receive LiveData events. startIdentify, setItems,
 * setSelection and setStatus each observe their event with this activity as lifecycle owner, and
 * each one navigates to identify, move load, the load screen or filter selection. Launch
 * parameters are read from the intent on every access, under the key that createIntent writes.
 * onResume starts the refill and onPause clears messages.
 */
package com.galneto.retail.dravavex.refill.store

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.permission.PermissionActivity
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.refill.filter.RefillStoreSelectFilterPayloadModel
import com.galneto.retail.dravavex.refill.load.LoadActivity
import com.galneto.retail.dravavex.refill.store.StoreHelper.StoreScreen
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment.MessageBarActions
import ui.setActivityContent
import app.refill.filter.RefillStoreFilterNavigator
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import app.message.WarningWithPrinterFilterB
import app.message.WarningWithPrinterFilterC
import app.refill2.RefillModule
import app.access.MoveInput
import refill6.RefillNavigator as MoveNavigator
import app.move2.RefillType
import refill3.RefillParameters
import refill3.RefillSuggestionIdentifier
import com.galneto.retail.dravavex.R
import app.refill.store.RefillStoreViewsKt
import refill.CollectedOptionModel
import androidx.compose.runtime.currentComposer
import app.refill.store.OSAAndCollectedCountParams
import app.refill.store.NavigationParams
import app.refill.store.RefillStoreViewsParams
import app.refill.store.WidgetInputParams
import app.bindings.list.overrideTransition
import app.gtin4.MoveGtinWhitelist

class RefillStoreActivity : PermissionActivity(), StoreScreen, MessageBarActions {

    companion object {
        /**
         * The parameters getter reads the same "extra_parameters" key, so an intent built any
         * other way makes every later access to parameters throw.
         */
        fun createIntent(parameters: RefillParameters, context: Context): Intent {
            return Intent(context, RefillStoreActivity::class.java).apply {
                putExtra("extra_parameters", parameters)
            }
        }
    }

    /**
     * This is a getter, not a stored field, so every access asks StoreHelper again. Whether the
     * same instance comes back is decided there.
     */
    private val viewModel get() = StoreHelper.INSTANCE.obtainViewModel(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without a module instance, finishAffinity closes this activity and those below it in the
        // task that share its affinity. No content is set and the view model is never bound.
        if (!RefillModule.hasInstance()) {
            finishAffinity()
        } else {
            setActivityContent {
                Surface {
                    RefillStoreScreen { inputFlow ->
                        // Emits the refill identifier again whenever the refill attempts change.
                        LaunchedEffect(viewModel.refillAttempts.intValue) {
                            inputFlow.emit(getRefillIdentifier())
                        }
                    }
                }
            }
            // Runs only on the branch that set content, so event callbacks are wired only when the
            // screen exists.
            StoreHelper.INSTANCE.bindViewModel(this, viewModel)
        }
    }

    /**
     * Every value the LiveData emits starts another IdentifyActivity with that option code. Values
     * are delivered only while this activity is at least started.
     */
    private fun startIdentify(data: LiveData<String>) {
        data.observe(this) {
            startActivity(
                IdentifyActivity.createIntent(
                    this,
                    IdentifyInput(optionCode = it),
                    IdentifyStateFactory.createDefaultState(R.string.refill_identify_label)
                )
            )
        }
    }

    @Composable
    @Suppress("TooGenericExceptionThrown")
    private fun RefillStoreScreen(input: @Composable (MutableSharedFlow<RefillSuggestionIdentifier>) -> Unit) {
        // remember keeps one derived state across recompositions, and it re-reads
        // viewModel.collectedCount.value when that state changes.
        val collectedCount by remember {
            derivedStateOf {
                viewModel.collectedCount.value
            }
        }
        // This is collected versus refillable. For example, 3 collected out of 10 in progress
        // gives Pair(3, 10), shown with the unit and fraction below.
        val collectedAndRefillableCount =
            Pair(collectedCount, viewModel.progressCount.value)
        val subLocations = OSAAndCollectedCountParams(
            collectedAndRefillableCount,
            viewModel.progressUnit.value,
            viewModel.progressFraction.doubleValue
        )
        // The Java params hold raw functions: the composable input is handed over as the
        // Function3 (value, composer, changed) it compiles to. Class.cast checks only that
        // interface; a Kotlin cast to a function type would also compare the lambda's arity, which
        // a composable lambda reports as 2.
        @Suppress("UNCHECKED_CAST")
        WidgetInputParams(
            viewModel.moveState.value,
            Function3::class.java.cast(input),
            { startIdentify(it as LiveData<String>) }
        ) { viewModel.saveCollected(it as CollectedOptionModel) }.also { widgetInputParams ->
            val navigationParams = NavigationParams(
                { routeOSA(it as String) },
                { viewModel.fetchWhitelist() }
            ) { viewModel.emitDismiss() }

            // The screen is decompiled Java, so the composer is passed by hand.
            RefillStoreViewsKt.refillStoreScreen(
                this,
                subLocations,
                widgetInputParams,
                navigationParams,
                // Java class: loading shown, message bar shown, move button shown, move button
                // enabled, active filter count.
                RefillStoreViewsParams(
                    viewModel.isEnabled.value,
                    viewModel.errorVisible.value,
                    viewModel.moveEnabledCheck(),
                    viewModel.addEnabled.value,
                    viewModel.refillCount.intValue
                ),
                false,
                currentComposer,
                0,
                0
            )
        }
    }

    /**
     * Only the OSA text comes from the screen. The sub-locations come from the intent parameters,
     * and the !! throws NullPointerException when locations is null.
     */
    private fun routeOSA(osaValue: String) {
        val subLocations = parameters.locations!!

        startActivity(
            RefillOSADetailsActivity.createIntent(
                refillSubLocations = subLocations,
                onShelfAvailabilityPercentage = osaValue,
                context = this
            )
        )
    }

    private val parameters: RefillParameters
        @Suppress("DEPRECATION")
        get() {
            // API 33 and later use the typed overload. Older versions use the untyped one with a
            // safe cast, so an extra of another type becomes null and requireNotNull then throws
            // IllegalArgumentException.
            val parameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_parameters", RefillParameters::class.java)
            } else {
                intent.getParcelableExtra<Parcelable>("extra_parameters") as? RefillParameters
            }
            return requireNotNull(parameters) { "Parameters must be included in the Intent" }
        }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue delivers later on the main thread, so this may be called from any thread. The
        // types are the warnings the view model posts and clears.
        input.postValue(listOf(WarningWithPrinterFilterB::class.java, WarningWithPrinterFilterC::class.java))
    }

    /**
     * Each whitelist emission starts one move load of type REFILL_IN_STORE between the parameters'
     * sub-locations. A missing locations object or missing destination throws
     * IllegalArgumentException inside the observer.
     */
    override fun setItems(event: LiveData<MoveGtinWhitelist>) = event.observe(this) { items ->
        val subLocations = parameters.locations

        if (subLocations == null) {
            throw IllegalArgumentException("Sub-locations are required to start move")
        }

        val fromSub = subLocations.fromSubLocationID
        val toSub = subLocations.toSubLocationID

        if (toSub == null) {
            throw IllegalArgumentException("To sub-location is required to start move")
        }

        val moveInput = MoveInput(fromSub, toSub, RefillType.REFILL_IN_STORE, items)
        MoveNavigator.startMoveLoad(this, moveInput)
    }

    /**
     * Replaces this screen with LoadActivity using the same parameters. overrideTransition runs
     * after startActivity and finish so that the fade applies to this switch.
     */
    override fun setSelection(event: LiveData<Unit>) = event.observe(this) {
        startActivity(LoadActivity.createIntent(parameters, this))
        finish()
        overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
    }

    /**
     * Throws IllegalStateException while the view model has no identifier. The LaunchedEffect and
     * setStatus both call this, so the identifier must be set before the first composition runs
     * its effect.
     */
    fun getRefillIdentifier(): RefillSuggestionIdentifier {
        return viewModel.identifier ?: error("Refill identifier is not set")
    }

    /**
     * Each emission opens filter selection with the current identifier and the launch parameters.
     * Either one being absent throws here.
     */
    override fun setStatus(event: LiveData<Unit>) = event.observe(this) {
        RefillStoreFilterNavigator.INSTANCE.openFilterSelection(
            this,
            RefillStoreSelectFilterPayloadModel(
                getRefillIdentifier(),
                parameters
            )
        )
    }

    override fun onPause() {
        super.onPause()
        // Clears view model messages each time the activity leaves the foreground.
        viewModel.clearMessages()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the foreground, not only the first, so the refill is started
        // again after each pause.
        viewModel.startRefill()
    }
}
