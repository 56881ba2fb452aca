/*
 * Builds the screen's view model with the shared filter builder and starts it. It also reads the
 * group name from the hosting activity.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilteroption

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule

object SelectFilterOptionModule {

    fun currentViewModel(fragment: SelectFilterOptionFragment): SelectFilterOptionViewModel {
        // The factory runs only when the fragment's store has no such view model, so start is
        // called once per instance.
        return ViewModelProvider(fragment, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return SelectFilterOptionViewModel(
                    filterBuilder = FilterBuilderModule.getInstance()
                ).apply { start() } as T
            }
        }).get(SelectFilterOptionViewModel::class.java)
    }

    fun getGroupName(fragment: SelectFilterOptionFragment): String {
        // The fragment must be hosted by SelectFilterOptionActivity; any other host makes this
        // cast throw ClassCastException.
        val activity = fragment.requireActivity() as SelectFilterOptionActivity
        return activity.groupName
    }
}
