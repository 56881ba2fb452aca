/*
 * Supplies the select-filter screen with its view model, its launch config and its group name.
 * createViewModel scopes a FilterBuilderViewModel to the fragment through a factory that calls
 * release() right after construction. The snapshot and change listener are therefore started
 * before the caller gets the view model.
 */
package app.filter.select

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.filterbuilder.FilterBuilder as FacetStore
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.selectfilter.SelectFilterConfig
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionActivity
import com.galneto.retail.dravavex.selectfilter.option.SelectFilterOptionFragment

object SelectFilterHelper {
    fun createViewModel(fragment: SelectFilterOptionFragment): FilterBuilderViewModel {
        val factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val viewModel = FilterBuilderViewModel(FilterBuilderModule.getInstance() as FacetStore)
                viewModel.release()
                return viewModel as T
            }
        }

        val viewModelProvider = ViewModelProvider(fragment, factory)

        // The factory runs only when this fragment's store has no instance yet; later calls return
        // the cached view model without calling release() again.
        return viewModelProvider.get(FilterBuilderViewModel::class.java)
    }

    fun getSelectFilterConfig(activity: FragmentActivity): SelectFilterConfig {
        // Throws IllegalArgumentException when the launching intent has no EXTRA_CONFIG extra.
        return activity.intent.getParcelableExtra("EXTRA_CONFIG")
            ?: throw IllegalArgumentException("Config not found!")
    }

    fun getFilterName(fragment: SelectFilterOptionFragment): String? {
        // The cast fails with an exception if the fragment is detached or hosted by a different
        // activity.
        val activity = fragment.activity as SelectFilterOptionActivity

        return activity.groupName
    }
}
