/*
 * Connects the status fragment to its hosting activity. The view model is scoped to the activity
 * rather than the fragment, so every caller on that activity shares one instance, and its three
 * tap events are handed to the activity's contract. The factory builds it from the settings
 * repository and the printer-connected LiveData, both from the application context. It also calls
 * start before returning, so the print-section logic is already set up on the first get.
 */
package com.galneto.retail.dravavex.status

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorServiceAdapter

object StatusModule {
    fun connectToContract(fragment: StatusFragment) {
        val contract = Preconditions.assertContract(fragment.requireActivity(), StatusFragment.Contract::class.java)

        // Because the scope is the activity, calling this again reuses the same view model and
        // hands the contract the same event objects.
        val viewModel = currentViewModel(fragment.requireActivity())

        with(contract) {
            connectSettingsTappedEvent(viewModel.onSettingsTappedEvent)
            connectLogoTappedEvent(viewModel.onLogoTappedEvent)
            connectAppDiagnosticsTappedEvent(viewModel.onAppDiagnosticsTappedEvent)
        }
    }

    fun currentViewModel(activity: FragmentActivity): StatusViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The application context is used because the view model can outlive the activity
                // that created it.
                val appContext = activity.applicationContext
                return StatusViewModel(
                    provideSettingsRepository(appContext),
                    observePrinterConnected(appContext),
                ).apply {
                    start()
                } as T
            }
        }
        return ViewModelProvider(activity, factory).get(StatusViewModel::class.java)
    }

    private fun provideSettingsRepository(context: Context) = SettingsRepositoryModule.provideRepository(context)

    /** Printer **/

    private fun observePrinterConnected(appContext: Context): LiveData<Boolean> {
        return RfidPrinterConnectorServiceAdapter(appContext).isPrinterConnected
    }
}
