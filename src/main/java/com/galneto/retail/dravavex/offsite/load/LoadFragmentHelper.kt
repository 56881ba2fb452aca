/*
 * Builds the LoadingViewModel for a LoadFragment, keeps it cached, and passes its dismiss event to
 * a Listener that ViewModelLookup finds from the activity. ViewModelProvider runs the factory only
 * when the fragment's store has no LoadingViewModel yet. On that miss, the code reads the intent
 * extras, builds a sync runner with date/time, disk-space and other checks, and starts the model.
 * Because the extras are read inside the factory, a missing extra throws on the first getViewModel
 * call and not when the fragment is created.
 */
package com.galneto.retail.dravavex.offsite.load

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import datecheck.DateCheckerFactory.INSTANCE as DateCheckerFactory
import app.inventory.sync.InventorySync
import app.inventory.sync.OffsiteUseCase
import lookup.ViewModelLookup
import app.rfid6.ReaderConnector
import app.settings2.SettingsModule
import sync.SyncRunnerFactory
import app.usecase.UseCaseLimits.INSTANCE as UseCaseLimits
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.DravaVexApp
import com.galneto.retail.dravavex.offsite.check.CheckActivity
import com.galneto.retail.dravavex.offsite.count.CountActivity
import loading2.LoadingViewModel

object LoadFragmentHelper {

    /**
     * Calling getViewModel here can create and start the model if nothing has requested it yet.
     */
    fun notifyListener(fragment: LoadFragment) {
        ViewModelLookup.find(fragment.requireActivity(), LoadFragment.Listener::class.java)
            .onNavigate(getViewModel(fragment).dismissEvent)
    }

    fun getViewModel(fragment: LoadFragment): LoadingViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // modelClass is ignored and a LoadingViewModel is always built, and the cast below
            // relies on that.
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val app = fragment.requireActivity().application as DravaVexApp
                val useCase = fragment.readUseCaseExtra()
                val locationId = fragment.readLocationExtra()

                // The lambda captures useCase and locationId, and LoadingViewModel decides when
                // the inventory sync actually runs.
                val viewModel = LoadingViewModel(
                    SyncRunnerFactory
                        .Builder(app)
                        .addDateTimeOfflineCheck()
                        .addDiskSpaceCheck()
                        .addDalbeDor()
                        .build(),
                    { startInventorySync(app, useCase, locationId) },
                    fragment.readUseCaseExtra()
                )
                // start() runs before the provider caches the instance, and since create only runs
                // on a cache miss, each model instance is started once.
                viewModel.start()
                return viewModel as T
            }
        }).get(LoadingViewModel::class.java)
    }

    /**
     * Starts InventorySync with this use case and location, the three offsite activities, the
     * current reader connector, a date checker and two settings. The inventory size is the limit
     * UseCaseLimits gives for this use case.
     */
    private suspend fun startInventorySync(app: DravaVexApp, useCase: OffsiteUseCase, locationId: String) =
        InventorySync.start(
            InventorySync.Config(
                app,
                useCase,
                locationId,
                setOf(LoadActivity::class, CountActivity::class, CheckActivity::class),
                ReaderConnector.get(),
                DateCheckerFactory.create(app).getChecker(),
                SettingsModule.get(app).getValue(Settings.IsIgnoreUnknownLabelsEnabled) as Boolean,
                SettingsModule.get(app).getValue(Settings.LantaTecByMasterData) as Boolean,
                inventorySize = UseCaseLimits.getLimit(useCase)
            )
        )

    /**
     * Throws IllegalStateException if the host intent has no string under EXTRA_LOCATION.
     */
    private fun LoadFragment.readLocationExtra() = requireActivity().intent.getStringExtra("EXTRA_LOCATION") ?: throw IllegalStateException("EXTRA_LOCATION not present!")

    private fun LoadFragment.readUseCaseExtra(): OffsiteUseCase {
        // API 33 and later uses the typed lookup, older versions use the untyped one with a safe
        // cast. On either path a missing or differently typed value ends as null and reaches the
        // throw below.
        val rawUseCase = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().intent.getSerializableExtra("EXTRA_USE_CASE", OffsiteUseCase::class.java)
        } else {
            requireActivity().intent.getSerializableExtra("EXTRA_USE_CASE") as? OffsiteUseCase
        }

        return rawUseCase ?: throw IllegalStateException("EXTRA_USE_CASE not present!")
    }
}
