/*
 * Stores the chosen site id and sub-location id as strings in a private SharedPreferences file,
 * with a setter, getter and clear for each key.
 */
package com.galneto.retail.domain.site.selectedsite

import android.content.Context
import androidx.annotation.VisibleForTesting

class SelectedSiteRepository(context: Context) {

    private val preferences =
        context.getSharedPreferences("selected_site_preferences", Context.MODE_PRIVATE)

    fun clearSelectedSiteId() {
        preferences.edit()
            .remove(SELECTED_SITE_ID)
            .apply()
    }

    fun clearSubLocationId() {
        preferences.edit()
            .remove(SELECTED_SUB_LOCATION_ID)
            .apply()
    }

    /**
     * Writes use apply(), so memory is updated at once and the disk write happens asynchronously.
     * A get right after a set already sees the new value.
     */
    fun setSelectedSiteId(siteId: String) {
        preferences.edit()
            .putString(SELECTED_SITE_ID, siteId)
            .apply()
    }

    fun setSelectedSubLocationId(subLocationId: String) {
        preferences.edit()
            .putString(SELECTED_SUB_LOCATION_ID, subLocationId)
            .apply()
    }

    /**
     * Returns null if no site id was ever stored or after clearSelectedSiteId.
     */
    fun getSelectedSiteId(): String? {
        return preferences.getString(SELECTED_SITE_ID, null)
    }

    fun getSelectedSublocationId(): String? {
        return preferences.getString(SELECTED_SUB_LOCATION_ID, null)
    }

    companion object {
        @VisibleForTesting
        const val SELECTED_SITE_ID = "selected_site_id"
        const val SELECTED_SUB_LOCATION_ID = "sub_location_id"
    }
}
