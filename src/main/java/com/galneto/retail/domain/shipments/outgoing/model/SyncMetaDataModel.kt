/*
 * Holds three nullable timestamps as mutable fields that can be reassigned in place.
 */
package com.galneto.retail.domain.shipments.outgoing.model

import java.util.Date

data class SyncMetaDataModel (
  var typesUpdated: Date?,
  var destinationsUpdated: Date?,
  var parcelTemplatesUpdated: Date?
)
