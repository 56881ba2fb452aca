/*
 * Builds the widget's view model and links it to the parent fragment. currentViewModel gets a
 * fragment-scoped view model whose factory creates it from three repositories and a date-to-text
 * formatter, starting it right after construction; connectToContract checks the parent fragment
 * against the widget's Contract and hands that view model's input to it.
 */
package com.galneto.retail.dravavex.identify.widgets.currentdisposition

import android.text.format.DateFormat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.assignstatus.AssignStatusRepositoryModule
import com.galneto.retail.domain.store.repository.StoreRepositoryModule

import java.util.Date

object CurrentDispositionWidgetModule {

    fun connectToContract(fragment: CurrentDispositionWidgetFragment) {
        Preconditions
            .assertContract(fragment.requireParentFragment(), CurrentDispositionWidgetFragment.Contract::class.java)
            .connectIdentifyInput(currentViewModel(fragment).input)
    }

    /**
     * Because the provider is scoped to this fragment, the factory runs only when no instance
     * exists yet, so repeated calls return the same view model.
     */
    fun currentViewModel(fragment: CurrentDispositionWidgetFragment): CurrentDispositionWidgetViewModel = ViewModelProvider(
        fragment,
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val applicationContext = fragment.requireContext().applicationContext
                return CurrentDispositionWidgetViewModel(
                    AssignStatusRepositoryModule.instance(applicationContext).repository,
                    ArticleRepositoryModule.getArticleRepository(applicationContext),
                    StoreRepositoryModule.provideStoreRepository(applicationContext),
                    { date: Date ->
                        val mediumDateFormat = DateFormat.getMediumDateFormat(applicationContext)
                        // Both formats follow the device locale, and the time format also follows
                        // the 12/24-hour setting; the date and time are joined by one space.
                        val systemTimeFormat = DateFormat.getTimeFormat(applicationContext)

                        "${mediumDateFormat.format(date)} ${systemTimeFormat.format(date)}"
                    }
                ).apply {
                    // Startable view models are started as soon as they are created
                    if (this is StartableViewModel) {
                        // Because this runs inside the factory, start is called once per created
                        // view model, not on each lookup.
                        start()
                    }
                } as T
            }
        }
    )[CurrentDispositionWidgetViewModel::class.java]
}
