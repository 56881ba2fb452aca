/*
 * Builds a DisplayTakeOffViewModel from repositories made with the application context and calls
 * start on it right away. Because ViewModelProvider keeps the instance, start runs only when a new
 * view model is created.
 */
package com.galneto.retail.dravavex.displays.compliance.takeoff

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * [ViewModelProvider.Factory] class for creating a [DisplayTakeOffViewModel].
 */
class DisplayTakeOffViewModelFactory(
    val fragment: DisplayTakeOffFragment,
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val context = fragment.requireContext().applicationContext
        val gardaVioRepository = DisplayTakeOffModule.provideRepository(context)
        val articleRepository = DisplayTakeOffModule.getArticleRepository(context)
        // Always returns a DisplayTakeOffViewModel, whatever modelClass asks for, through an
        // unchecked cast.
        return DisplayTakeOffViewModel(gardaVioRepository, articleRepository).apply {
            start()
        } as T
    }
}
