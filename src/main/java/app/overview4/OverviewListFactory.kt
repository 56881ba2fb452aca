/*
 * Builds, for each list fragment, the view model that loads search lists and the adapter that
 * shows them. The fragment's runtime type picks both. ReaderTypeDescriptor gets the snapshot
 * loader and SummaryListMapper. BluebirdSettings gets the all-lists loader and ArchiveAdapter. Any
 * other fragment throws IllegalArgumentException. The loader is a suspend lambda that the view
 * model runs once when it is created. The adapter shares an activity-scoped SelectedListViewModel
 * with its sibling fragments.
 */
package app.overview4

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.lifecycle.BaseViewModel
import app.searchlists.SearchListProvider
import app.searchlists.SearchListRepository
import app.summary.ReaderTypeDescriptor
import app.summary.SummaryListMapper
import archive.ArchiveAdapter
import archive.BluebirdSettings
import app.searchlist2.SelectedListViewModel
import androidx.fragment.app.FragmentActivity
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Factory voor het aanmaken van listen & bijbehorende Adapters welke te maken hebben met de fragments
 * [OverviewExpiredListFragment] en [OverviewCurrentListFragment]
 */
object OverviewListFactory {

    /**
     * ViewModelProvider calls the factory only when the fragment's store has no
     * OverviewListViewModel yet, so the loader, and with it the first load, is built once per
     * fragment scope and not on every call.
     */
    fun createViewModel(fragment: OverviewListFragment2): OverviewListViewModel {
        return ViewModelProvider(fragment, ViewModelFactory(fragment)).get(OverviewListViewModel::class.java)
    }

    class ViewModelFactory(private val fragment: OverviewListFragment2) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            val model = OverviewListViewModel(createLoader(fragment))
            if (model is BaseViewModel) {
                model.release()
            }
            return model as T
        }
    }

    /**
     * The returned lambda captures only the repository, built from the application context, so the
     * view model that keeps it holds no reference to the fragment.
     */
    private fun createLoader(fragment: OverviewListFragment2): suspend () -> List<*> {
       val repository = getRepository(fragment.requireContext().applicationContext)

        return when (fragment) {
            is ReaderTypeDescriptor -> { { repository.getSearchListsSnapshot() } }
            is BluebirdSettings -> { { repository.getAllSearchLists() } }
            else -> throw IllegalArgumentException("Only meant for OverviewExpiredListFragment and OverviewCurrentListFragment!")
        }
    }

    private fun getRepository(context: Context): SearchListRepository {
        return SearchListProvider.createRepository(context)
    }

    fun createItemFactory(fragment: OverviewListFragment2): ListOverviewAdapter {
        return when (fragment) {
            is ReaderTypeDescriptor -> {
                val viewModel = selectedListViewModel(fragment.requireActivity())
                // The clock lambda is read each time the mapper asks for the current time. Each
                // date goes through a fresh formatter from createDateFormat, so no
                // SimpleDateFormat instance is shared between calls.
                SummaryListMapper(viewModel, { Calendar.getInstance().time }) { date: Date -> createDateFormat().format(date) }
            }
            is BluebirdSettings -> {
                val viewModel = selectedListViewModel(fragment.requireActivity())
                ArchiveAdapter(viewModel) { date: Date -> createDateFormat().format(date) }
            }
            else -> throw IllegalArgumentException("Only meant for OverviewExpiredListFragment and OverviewCurrentListFragment!")
        }
    }

    /**
     * Scoped to the activity, so every list fragment of one activity shares the selected list.
     */
    private fun selectedListViewModel(activity: FragmentActivity): SelectedListViewModel =
        ViewModelProvider(activity)[SelectedListViewModel::class.java]

    /**
     * Universele datum formatter.
     */
    private fun createDateFormat(): DateFormat {
        return SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    }
}
