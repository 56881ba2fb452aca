/*
 * Gives DiskSpaceFragment its DiskSpaceViewModel through a ViewModelProvider scoped to that
 * fragment. The provider calls the factory only when it has no cached instance, so a configuration
 * change reuses the existing ViewModel. A new ViewModel gets a DiskSpaceUsageUtil built from the
 * application context.
 */
package com.galneto.retail.dravavex.status.debug.diskspace

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.dravavex.dm.DiskSpaceUsageUtil

object DiskSpaceModule {
    fun currentViewModel(diskSpaceFragment: DiskSpaceFragment): DiskSpaceViewModel {
        val viewModelFactory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // Uses the application context so the util does not keep the fragment's Activity
                // alive after it is gone.
                val context = diskSpaceFragment.requireContext().applicationContext

                val diskSpaceUsageUtil = createUsageUtil(context)
                val viewModel = DiskSpaceViewModel(diskSpaceUsageUtil)

                if (viewModel is StartableViewModel) {
                    viewModel.start()
                }

                // The factory ignores modelClass and always builds a DiskSpaceViewModel, so it is
                // valid only for that class.
                @Suppress("UNCHECKED_CAST")
                return viewModel as T
            }
        }

        return ViewModelProvider(diskSpaceFragment, viewModelFactory).get(DiskSpaceViewModel::class.java)
    }

    internal fun createUsageUtil(context: Context): DiskSpaceUsageUtil {
        return DiskSpaceUsageUtil(context)
    }
}
