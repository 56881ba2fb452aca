/*
 * Builds the DatabaseDetailsViewModel for a DatabaseDetailsFragment from a TextProvider, the app's
 * DiagnosticsRepository and a fixed-pattern date formatter, and supplies the list adapter. The
 * provider is scoped to the fragment, so the factory and its optional start() call run only when
 * no instance is stored yet.
 */
package com.galneto.retail.dravavex.status.debug.database

import android.app.Application
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.architecture.util.textprovider.TextProvider
import com.galneto.retail.architecture.util.textprovider.TextProviderModule
import com.galneto.retail.domain.diagnostics.DiagnosticsRepository
import com.galneto.retail.domain.diagnostics.DiagnosticsRepositoryModule
import java.text.SimpleDateFormat
import java.util.Locale

object DatabaseDetailsModule {

    fun currentViewModel(fragment: DatabaseDetailsFragment) =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Passes the application context and the Application rather than the fragment,
                // because the ViewModel may outlive it; both require calls throw if the fragment
                // is not attached.
                val context = fragment.requireContext().applicationContext
                val app = fragment.requireActivity().application
                // The pattern gives day-month-year, then 24-hour time, and Locale.US keeps the
                // output from following the device locale.
                val viewModel = DatabaseDetailsViewModel(
                    textProvider = provideTextProvider(context),
                    diagnosticsRepository = provideDiagnosticsRepository(app),
                    dateFormatter = SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.US)
                )

                if (viewModel is StartableViewModel) viewModel.start()

                return viewModel as T
            }

        }).get(DatabaseDetailsViewModel::class.java)

    fun provideAdapter(): DatabaseDetailsAdapter = DatabaseDetailsAdapter()

    internal fun provideTextProvider(context: Context): TextProvider = TextProviderModule.provideTextProvider(context)

    internal fun provideDiagnosticsRepository(app: Application): DiagnosticsRepository =
        DiagnosticsRepositoryModule.getDiagnosticsRepository(app)
}
