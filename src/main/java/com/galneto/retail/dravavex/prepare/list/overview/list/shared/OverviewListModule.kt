/*
 * Builds what each prepare overview tab needs, choosing by whether the fragment is an
 * OverviewCurrentListFragment. It gives a view model with the fetch function of the matching
 * repository query, and the matching adapter. The view model is kept by the tab fragment, while
 * the adapter gets the activity's OverviewViewModel, so all tabs share that one OverviewViewModel.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.shared

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.searchlists.repository.SearchListRepositoryModule
import com.galneto.retail.dravavex.prepare.list.instruction.summary.DateFormatter
import com.galneto.retail.dravavex.prepare.list.overview.OverviewModule
import com.galneto.retail.dravavex.prepare.list.overview.list.archived.OverviewArchivedListAdapter
import com.galneto.retail.dravavex.prepare.list.overview.list.current.OverviewCurrentListAdapter
import com.galneto.retail.dravavex.prepare.list.overview.list.current.OverviewCurrentListFragment
import java.util.Date

/**
 * The current tab lists the search lists that have not ended, the archived tab those that ended
 * or were finished.
 */
object OverviewListModule {

    /** Scoped to the tab's fragment; the lists are loaded once, when it is created. */
    fun currentViewModel(fragment: OverviewListFragment): OverviewListViewModel =
        ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            // The cast holds because the get call below asks this factory only for
            // OverviewListViewModel.
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val repository = SearchListRepositoryModule.createSearchListRepository(fragment.requireContext())
                // Passed as a suspend function reference rather than a result, so the fetch itself
                // runs inside the view model.
                val lists: suspend () -> List<com.galneto.retail.domain.searchlists.model.SearchListModel> =
                    if (fragment.isCurrentTab()) repository::fetchCurrentSearchLists else repository::fetchArchivedSearchLists
                return OverviewListViewModel(lists) as T
            }
        }).get(OverviewListViewModel::class.java)

    fun provideAdapter(fragment: OverviewListFragment): OverviewListAdapter {
        val overviewViewModel = OverviewModule.currentViewModel(fragment.requireActivity())
        return if (fragment.isCurrentTab()) {
            // Only the current adapter gets a clock, a lambda that returns a new Date on each
            // call.
            OverviewCurrentListAdapter(overviewViewModel, { Date() }, DateFormatter)
        } else {
            OverviewArchivedListAdapter(overviewViewModel, DateFormatter)
        }
    }

    private fun Fragment.isCurrentTab() = this is OverviewCurrentListFragment
}
