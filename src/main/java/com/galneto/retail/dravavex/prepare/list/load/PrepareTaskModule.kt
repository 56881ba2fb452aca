package com.galneto.retail.dravavex.prepare.list.load

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.activity.get
import app.expectedstock6.ExpectedStockLoader
import app.lifecycle.Initializable
import app.processing.ProcessingHandler
import app.rfid6.ReaderConnector
import app.settings2.createSettingsRepository
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.prepare.list.instruction.InstructionActivity
import com.galneto.retail.dravavex.prepare.list.scan.ScanActivity
import loading3.LoadingViewModel

/**
 * This object helps to provide the different objects within the LoadPrepareTaskActivity and
 * LoadPrepareTaskFragment objects.
 */
object PrepareTaskModule {

    /**
     * Start the observing the load data fragment and delegates the events to
     * the load listener.
     */
    fun observeLoad(fragment: LoadPrepareTaskFragment) {
        // The host activity is expected to provide the LoadListener that receives the completion
        // events.
        fragment
                .requireActivity()
                .get(LoadPrepareTaskFragment.LoadListener::class.java)
                .onLoadEvent(getViewModel(fragment).events)
    }

    /**
     * Obtain the loading view model of the fragment. The loading view model sends events
     * for the interaction [LoadPrepareTaskFragment.LoadListener].
     */
    fun getViewModel(fragment: LoadPrepareTaskFragment): LoadingViewModel {
        // The factory only runs when the fragment has no stored LoadingViewModel yet. Later calls
        // return the same model, so the loader is created and initialized only once per fragment.
        val loadingViewModelProvider = ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel?> create(modelClass: Class<T>): T {
                // This throws ClassCastException if the fragment is hosted by any other activity.
                val loadPrepareTaskActivity = fragment.requireActivity() as LoadPrepareTaskActivity
                val viewModel: ViewModel = LoadingViewModel(loadPrepareTaskActivity.createLoader())
                if (viewModel is Initializable) {
                    // Initialization happens before the provider returns the model to any caller.
                    viewModel.initialize()
                }
                // This unchecked cast holds only because the provider is asked for
                // LoadingViewModel alone.
                return viewModel as T
            }
        })

        return loadingViewModelProvider.get(LoadingViewModel::class.java)
    }

    private fun sessionState(applicationContext: Context) =
            ReaderConnector
                    .obtain(applicationContext)
                    .connectionStates

    /*
     * --------------------------------------------------
     * Private getter functions used to get specific objects
     * from the activity.
     * --------------------------------------------------
     */

    private fun LoadPrepareTaskActivity.createLoader(): ProcessingHandler = ProcessingHandler({ buildSession() })

    /**
     * The data will be loaded using the obtained session state of the
     * application. We build the expected stock instance first.
     */
    private suspend fun LoadPrepareTaskActivity.buildSession(): ExpectedStockLoader {
        val applicationContext = applicationContext
        // These are the activities that make up this flow. They are handed to the loader
        // configuration.
        val activities = setOf(
                LoadPrepareTaskActivity::class,
                InstructionActivity::class,
                ScanActivity::class
        )

        val application = application
        val sessionState = sessionState(applicationContext)
        // This throws when the launching intent carried no list id.
        val expectedStockListId = selectedListId
        // The cast throws when the setting is null or not stored as a Long.
        val timestamp = createSettingsRepository(applicationContext).get(Settings.ExpectedStockOutdatedTimestamp) as Long

        val config = ExpectedStockLoader.Config(application, activities, sessionState, expectedStockListId, timestamp)
        return ExpectedStockLoader.initialize(config)
    }

}
