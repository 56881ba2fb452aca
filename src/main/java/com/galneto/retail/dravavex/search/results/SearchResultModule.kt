/*
 * Builds the search results view model, scoped to the activity and fed the reader manager's
 * current reader LiveData.
 */
package com.galneto.retail.dravavex.search.results

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule

/**
 * Gives the search results screen its [SearchResultViewModel], over the app's current reader.
 */
object SearchResultModule {

    @JvmStatic
    fun currentViewModel(activity: FragmentActivity): SearchResultViewModel {
        val factory = object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                SearchResultViewModel(RfidReaderManagerModule.get(activity).currentRfidReaderV2) as T
        }
        // The factory runs only when the activity holds no such view model yet; later calls return
        // the stored one.
        return ViewModelProvider(activity, factory)[SearchResultViewModel::class.java]
    }
}
