/*
 * Connects the loading fragment to its hosting activity and builds its view model. The factory
 * reads the location id through the activity's contract, assembles two loading blocks and creates
 * a LoadViewModel that is started at once. ViewModelProvider returns the existing instance when
 * there is one, so the factory and start run only the first time for that fragment's store. The
 * removal session is not built here: it is handed to the view model as a suspend lambda.
 */
package com.galneto.retail.dravavex.displays.remove.load

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.move.load.LoadingCoordinator
import com.galneto.retail.domain.displays.remove.RemoveDisplaySessionModule
import com.galneto.retail.dravavex.displays.remove.scan.ScanActivity
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.widget.loading.LoadingBlocksModule

object LoadModule {

    /**
     * Needs the fragment to be attached, since requireActivity throws otherwise; it subscribes the
     * activity's navigation handler to the view model's event.
     */
    fun connectToContract(fragment: LoadFragment) {
        requireContract(fragment).connectNavigateToScanEvent(currentViewModel(fragment).onNavigateToScanEvent)
    }

    fun currentViewModel(fragment: LoadFragment): LoadViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // These values are captured when the factory runs and are reused by the lambda
                // later, after the blocks finish.
                val application = fragment.requireActivity().application
                val locationId = requireContract(fragment).locationId
                val loadingBlocks = LoadingBlocksModule.Builder(application)
                    .dateTimeCheckLoadingBlock()
                    .dalbeDorLoadingBlock()
                    .build()
                return LoadViewModel(
                    loadingBlocks,
                    { createSession(application, locationId) },
                    locationId
                ).apply { start() } as T
            }
        }).get(LoadViewModel::class.java)
    }

    /**
     * Creates the removal session for the location with the current RFID reader, passing
     * LoadActivity and ScanActivity as post-scan activities.
     */
    private suspend fun createSession(application: Application, locationId: String): LoadingCoordinator =
        RemoveDisplaySessionModule.createSession(
            RemoveDisplaySessionModule.Config(
                context = application,
                locationId = locationId,
                postScanActivities = setOf(
                    LoadActivity::class,
                    ScanActivity::class
                ),
                rfidReader = RfidReaderManagerModule.get(application.applicationContext).currentRfidReaderV2
            )
        )

    private fun requireContract(fragment: LoadFragment): LoadFragment.Contract {
        return Preconditions.assertContract(fragment.requireActivity(), LoadFragment.Contract::class.java)
    }
}
