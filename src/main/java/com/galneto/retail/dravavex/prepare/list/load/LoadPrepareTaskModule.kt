/*
 * Wires the load screen. Its view model gets a LoadingSearchListCoordinator whose session factory
 * builds a PrepareSession from the application, the selected list id, the current RFID reader and
 * a stored setting. connectToContract fetches the view model and passes its loading-complete event
 * to the hosting activity. The session itself is built later, inside the coordinator, by the
 * suspend function buildPrepareSession.
 */
package com.galneto.retail.dravavex.prepare.list.load

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.prepare.session.PrepareSession
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import com.galneto.retail.domain.searchlists.loading.searchlist.LoadingSearchListCoordinator
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.prepare.list.instruction.InstructionActivity
import com.galneto.retail.dravavex.prepare.list.scan.ScanActivity
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

internal object LoadPrepareTaskModule {
    fun connectToContract(fragment: LoadPrepareTaskFragment) {
        val activity = fragment.requireActivity()
        // The hosting activity must implement LoadPrepareTaskFragment.LoadListener. It is handed the
        // loading-complete event.
        Preconditions.assertContract(activity, LoadPrepareTaskFragment.LoadListener::class.java)
            .onLoadEvent(currentViewModel(fragment).onLoadingCompleteEvent)
    }

    fun currentViewModel(fragment: LoadPrepareTaskFragment): LoadPrepareTaskViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // Creates the view model and starts it when it is startable
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The host is cast to LoadPrepareTaskActivity to read selectedListId, so a
                // fragment placed in another activity throws ClassCastException when the model is
                // first created.
                val activity = fragment.requireActivity() as LoadPrepareTaskActivity
                val model: ViewModel =
                    createCoordinator(activity).let { coordinator -> LoadPrepareTaskViewModel(coordinator) }
                if (model is StartableViewModel) {
                    model.start()
                }
                return model as T
            }
        }).get(LoadPrepareTaskViewModel::class.java)

    /**
     * The generic cast to LiveData<RfidReaderV2> is not checked at runtime, since type arguments
     * are erased.
     */
    private fun currentRfidReader(context: Context) =
        RfidReaderManagerModule.get(context).currentRfidReaderV2 as LiveData<RfidReaderV2>

    /**
     * The session is built only when the coordinator invokes the lambda, not here. The lambda
     * keeps the application and the selected list id, not the activity.
     */
    internal fun createCoordinator(
        activity: LoadPrepareTaskActivity
    ) = activity.selectedListId.let { searchListId ->
        val app = activity.application
        LoadingSearchListCoordinator(createSession = {
            buildPrepareSession(app, searchListId)
        })
    }

    /**
     * Runs when the coordinator calls its createSession lambda, so the reader and the setting are
     * read at that moment rather than when the activity or view model was created.
     */
    internal suspend fun buildPrepareSession(
        app: Application,
        searchListId: String
    ): PrepareSession {
        val context = app.applicationContext
        // The scope set names the load, instruction and scan activities. The max age is the
        // ExpectedStockOutdatedTimestamp setting converted with toLong.
        val config = PrepareSessionModule.Config(
            app = app,
            scope = setOf(
                LoadPrepareTaskActivity::class,
                InstructionActivity::class,
                ScanActivity::class
            ),
            connectedReader = currentRfidReader(context),
            searchListId = searchListId,
            expectedStockMaxAge = SettingsRepositoryModule.provideRepository(context)
                .get(Settings.ExpectedStockOutdatedTimestamp).toLong()
        )
        return PrepareSessionModule.createPrepareSession(config)
    }
}
