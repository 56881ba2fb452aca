/*
 * Builds the LoadingViewModel for a LoadFragment, links its scan input event to the host activity,
 * and supplies the transfer startup the model runs. The factory takes the MoveInput from the host
 * and adds a sync runner, settings and the hardware device and reader flows. initializeAsync is
 * passed as a suspend lambda, so the transfer is set up only when the model invokes it. Hosts are
 * found through ViewModelLookup, so the activity must provide a LoadFragment.LoadHost.
 */
package com.galneto.retail.dravavex.move.load

import app.access.MoveInput
import android.app.Activity
import android.app.Application
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.collect.camera.CollectCameraActivity
import com.galneto.retail.dravavex.hal.legacy.LegacyHalProvider
import com.galneto.retail.dravavex.move.scan.ScanActivity
import app.move2.TransferLauncher
import app.mode.StatusLoader
import com.galneto.retail.dravavex.hal.DeviceManagerModule
import kotlin.reflect.KClass
import loading.LoadingViewModel
import lookup.ViewModelLookup
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import app.settings2.SettingsModule
import sync.SyncRunnerFactory

object LoadModule {
    /**
     * Gathers the reader connection, hardware flows, the LantaTecByMasterData setting and the
     * move's locations into a TransferLauncher.Config. It runs the launch and returns the
     * resulting StatusLoader. The load, camera collect and scan activities are passed as the
     * exempted set.
     */
    private suspend fun initializeAsync(application: Application, input: MoveInput): StatusLoader {
        val exemptedActivities =
            setOf<KClass<out Activity>>(LoadActivity::class, CollectCameraActivity::class, ScanActivity::class)
        val readerConnection = RfidReaderManagerModule.get(application).currentRfidReaderV2
        val hardwareAdapter = LegacyHalProvider.factory.getInstance(application.applicationContext).component
        val lantaTec = SettingsModule.createSettingsRepository(application).getSettingValue(Settings.LantaTecByMasterData)
        // Arguments are positional. The destination location comes before the source here, so
        // swapping toLocationId and fromLocationId would go unnoticed by the compiler.
        val config = TransferLauncher.Config(application, exemptedActivities, DeviceManagerModule.instance(application), readerConnection, hardwareAdapter.devicesFlow, hardwareAdapter.readersFlow, lantaTec, input.toLocationId, input.fromLocationId, 10000, input.useCase, input.gtinWhiteList)
        return TransferLauncher.execute(config)
    }

    fun bindFragment(fragment: LoadFragment) {
        val host = findHost(fragment.requireActivity())
        // provideViewModel returns the fragment-scoped instance, so the host observes the same
        // model that the layout is bound to.
        host.observeEvents(provideViewModel(fragment).scanInputEvent)
    }

    /**
     * A ViewModelProvider keyed on the fragment calls create only when no LoadingViewModel is
     * stored for it yet. Later calls, such as those from bindFragment and observeState, get the
     * stored instance and never reach the factory.
     */
    fun provideViewModel(fragment: LoadFragment) = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The cast to T holds because get always asks for LoadingViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val activity = fragment.requireActivity()
                val listener = findHost(activity)
                val application = activity.application
                // Reads the intent extra through the host, so a missing input makes create throw.
                val input = listener.getMoveInput()
                val core = LegacyHalProvider.factory.getInstance(application).component
                val createSyncRunner = SyncRunnerFactory.Builder(application)
                    .addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .build()
                return LoadingViewModel(
                    createSyncRunner,
                    { initializeAsync(application, input) },
                    input,
                    SettingsModule.createSettingsRepository(activity),
                    core.devicesFlow,
                    core.readersFlow
                ).also {
                    it.release()
                } as T
            }
        }).get(LoadingViewModel::class.java)

    private fun findHost(activity: FragmentActivity): LoadFragment.LoadHost {
        // Resolves the host through ViewModelLookup instead of casting the activity directly.
        return ViewModelLookup.find(activity, LoadFragment.LoadHost::class.java)
    }
}
