/*
 * Wires the summary screen to the prepare flow. The view model is built with the shared prepare
 * session, a clock and a date formatter. The hosting activity's contract then receives the view
 * model's start-tapped event. connectToContract goes through currentViewModel, so the view model
 * exists before its event is connected.
 */
package com.galneto.retail.dravavex.prepare.list.instruction.summary

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale

internal object SummaryModule {
    fun connectToContract(fragment: SummaryFragment) {
        val activity = fragment.requireActivity()
        Preconditions.assertContract(activity, SummaryFragment.Contract::class.java)
            .connectStartTappedEvent(currentViewModel(fragment).onStartTappedEvent)
    }

    /**
     * ViewModelProvider keeps the model per fragment, so create runs only when none is cached yet,
     * and start is called once per created instance.
     */
    fun currentViewModel(fragment: SummaryFragment): SummaryViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // Creates the view model and starts it when it is startable
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val model: ViewModel = SummaryViewModel(
                    session = PrepareSessionModule.instance,
                    currentDate = CurrentDateProvider,
                    formatDate = DateFormatter
                )
                if (model is StartableViewModel) {
                    model.start()
                }
                return model as T
            }
        }).get(SummaryViewModel::class.java)

    /**
     * Gives a two-digit day, short month name in the default locale and four-digit year; a new
     * formatter is built on every call.
     */
    @VisibleForTesting
    internal fun provideDateFormatter(): DateFormat = SimpleDateFormat(
        "dd MMM yyyy", Locale.getDefault()
    )

}
