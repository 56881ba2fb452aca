/*
 * Exposes DiskSpaceUsageUtil's directory listing string as LiveData. refreshUsage is private and
 * called only from init, so the value is set once per ViewModel.
 */
package com.galneto.retail.dravavex.status.debug.diskspace

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.dravavex.dm.DiskSpaceUsageUtil

class DiskSpaceViewModel(private val diskSpaceUtil: DiskSpaceUsageUtil) : ViewModel() {
    val diskSpaceUsage: LiveData<String> = MutableLiveData()

    init {
        refreshUsage()
    }

    private fun refreshUsage() {
        (diskSpaceUsage as MutableLiveData).postValue(diskSpaceUtil.directoryListingString())
    }
}
