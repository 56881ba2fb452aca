/*
 * Builds CrashFragment's CrashViewModel through a ViewModelProvider scoped to the fragment. The
 * factory runs only while the fragment's store holds no instance, and later calls return the
 * stored one.
 */
package com.galneto.retail.dravavex.status.debug.crash

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.log.ReportingLogger

object CrashModule {

    fun currentViewModel(fragment: CrashFragment) =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The factory ignores modelClass, so this unchecked cast holds only because get below
            // asks for CrashViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = CrashViewModel(
                    reportingLogger = ReportingLogger.Factory.get()
                )

                if (viewModel is StartableViewModel) viewModel.start()

                return viewModel as T
            }

        }).get(CrashViewModel::class.java)
}
