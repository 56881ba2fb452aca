package com.galneto.retail.data.shipment.db.dao.incoming

import android.content.SharedPreferences

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import java.util.concurrent.ConcurrentHashMap

/**
 * Every key in the preferences file counts as a selected id, so the file must hold nothing else.
 */
class JalbeVelSelectionDao(private val preferences: SharedPreferences) {

    private val selectedNoticeIdsLiveData: MutableLiveData<Set<String>> =
        selectedNoticeIdsLiveDataPerFile.computeIfAbsent(preferences) { MutableLiveData() }

    fun getSelectedState(shipmentId: String): Boolean {
        return preferences.contains(shipmentId)
    }

    // A notice counts as selected while its id is present as a key.
    fun setSelected(shipmentId: String, selected: Boolean) {
        with(preferences.edit()) {
            if (selected) {
                putString(shipmentId, "")
            } else {
                remove(shipmentId)
            }
            apply()
        }
        // apply() updates the in-memory map at once, so this read already sees the change.
        selectedNoticeIdsLiveData.postValue(getSelectedNoticeIds())
    }

    fun clear() {
        preferences.edit().clear().apply()
        selectedNoticeIdsLiveData.postValue(getSelectedNoticeIds())
    }

    fun getSelectedNoticeIds(): Set<String> = preferences.all.keys.toSet()

    fun getSelectedNoticeIdsUpdates(): LiveData<Set<String>> = selectedNoticeIdsLiveData

    /**
     * Posts the current selection so that new observers start with the stored state.
     */
    init {
        selectedNoticeIdsLiveData.postValue(getSelectedNoticeIds())
    }

    companion object {
        /**
         * One holder per preferences file, shared by every instance backed by that file. Each post
         * replaces the value for that file's observers.
         */
        private val selectedNoticeIdsLiveDataPerFile = ConcurrentHashMap<SharedPreferences, MutableLiveData<Set<String>>>()
    }
}
