/*
 * Builds the fragment's view model around the shared FilterBuilder, and reads the group name from
 * the hosting activity.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilteroption

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

internal object SelectFilterOptionModule {

    /**
     * ViewModelProvider keeps one instance per fragment owner. The factory, and its start() call,
     * run only on the first request; later calls return the stored instance.
     */
    fun currentViewModel(fragment: SelectFilterOptionFragment): SelectFilterOptionViewModel {
        return ViewModelProvider(
            fragment,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return SelectFilterOptionViewModel(FilterBuilderModule.getInstance()).also { it.start() } as T
                }
            }
        )[SelectFilterOptionViewModel::class.java]
    }

    /**
     * The cast throws ClassCastException if the fragment is hosted by any other activity.
     */
    fun getGroupName(fragment: SelectFilterOptionFragment): String {
        val activity: FragmentActivity = fragment.requireActivity()
        return (activity as SelectFilterOptionActivity).groupName
    }
}
