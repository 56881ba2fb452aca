/*
 * Exposes a DirectoryLister's text listing as LiveData, computed synchronously once when the view
 * model is created and not refreshed afterward.
 */
package app.diskspace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dirlist.DirectoryLister

internal class StorageViewModel(private val diskSpaceUtil: DirectoryLister) : ViewModel() {
    val diskSpace: LiveData<String> = MutableLiveData()

    init {
        loadDiskSpace()
    }

    private fun loadDiskSpace() {
        (diskSpace as MutableLiveData<String>).value = diskSpaceUtil.toTextListing()
    }
}
