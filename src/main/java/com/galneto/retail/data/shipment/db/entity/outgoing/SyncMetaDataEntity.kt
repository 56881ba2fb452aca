package com.galneto.retail.data.shipment.db.entity.outgoing

import androidx.annotation.Keep
import java.util.Date

/**
 * Sync meta data is a small object holding the times at which shared sync data was last updated.
 * It is stored as a single row in the database; the id defaults to 1.
 */
@Keep
data class SyncMetaDataEntity(
    var id: Long = 1,
    var typesUpdated: Date?,
    var destinationsUpdated: Date?,
    var parcelTemplatesUpdated: Date?,
) {
    companion object {
        /**
         * String names paired with the properties; the id one is "_id", not "id", so update both
         * together when renaming.
         */
        const val ID = "_id"
        const val TYPES_UPDATED = "types_updated"
        const val DESTINATIONS_UPDATED = "destinations_updated"
        const val PARCEL_TEMPLATES_UPDATED = "parcel_templates_updated"
    }
}
