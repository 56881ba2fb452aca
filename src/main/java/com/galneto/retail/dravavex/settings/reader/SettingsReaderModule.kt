/*
 * Creates the reader settings view model for a fragment and wires it to the shared reader
 * manager's current reader and to the settings repository built from the application context. The
 * factory runs only when the fragment's view model store has no instance yet, so later calls
 * return the same started model.
 */
package com.galneto.retail.dravavex.settings.reader

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManager
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

/**
 * This *Module* is a singleton object and will provide module specific dependencies (e.g. view model).
 */
object SettingsReaderModule {

    /**
     * Provides the *SettingsReaderViewModel* scoped to the given *SettingsReaderFragment*.
     * A newly created view model is started if it is a *StartableViewModel*.
     */
    fun currentViewModel(fragment: SettingsReaderFragment): SettingsReaderViewModel {
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val appContext = fragment.requireContext().applicationContext
                val repository = SettingsRepositoryModule.provideRepository(appContext)
                return SettingsReaderViewModel(connectedReader(fragment),
                    SettingsReaderMapper(repository),
                    readerManager(appContext),
                    repository
                ).let {
                    // start runs once for each created instance, and only if the model implements
                    // StartableViewModel.
                    if (it is StartableViewModel) {
                        it.start()
                    }
                    it
                } as T
            }
        }).get(SettingsReaderViewModel::class.java)
    }

    /**
     * Exposes the manager's current reader as LiveData, which the view model observes to track the
     * connected device.
     */
    internal fun connectedReader(fragment: SettingsReaderFragment): LiveData<RfidReaderV2?> {
        val manager =  RfidReaderManagerModule.get(fragment.requireContext())
        return manager.currentRfidReaderV2
    }

    /**
     * The view model uses this manager to clear the paired reader when the Zebra setting changes;
     * it is fetched with the application context.
     */
    internal fun readerManager(context: Context): RfidReaderManager {
        val manager =  RfidReaderManagerModule.get(context)
        return manager.rfidReaderManager
    }

}
