/*
 * Holds one stored list snapshot, mirroring the API response with a location string and
 * database-side suggestion models.
 */
package com.galneto.retail.data.gardavio.db.entity

import androidx.annotation.Keep
import java.util.Date

@Keep
data class GardaVioListEntity(
    var id: Long = 0,
    var time: Date,
    var recordTime: Date,
    var location: String,
    var putOnSuggestions: List<PutOnSuggestionDbModel>
) {
    /**
     * Column-name constants; each matches the API's JSON key except ID, which uses an
     * underscore-prefixed name.
     */
    companion object {
        const val ID = "_id"
        const val TIME = "time"
        const val RECORD_TIME = "record_time"
        const val LOCATION = "location"
        const val PUT_ON_SUGGESTIONS = "put_on_suggestions"
    }
}
