package com.galneto.retail.data.searchlists.db.entity

import androidx.annotation.Keep
import androidx.room.DatabaseView

/**
 * This entity is a database view and this means it should not be saved to the database
 */
@Keep
@DatabaseView(
    """SELECT i.searchListId, i.item, o.epcHex FROM
    (SELECT i.searchListId, i.item
    FROM SearchListEntity s
    INNER JOIN SearchListItemEntity i
    ON s.id = i.searchListId
    WHERE s.type = 'PREPARE') as i
    INNER JOIN
    (SELECT searchListId, item, epcHex
    FROM IdentificationEntity
    WHERE skuIdentification = 1
    AND identification LIKE epcHex) as o
    ON i.searchListId = o.searchListId
    AND i.item = o.item
    ORDER BY i.searchListId, i.item"""
)
/**
 * One row per EPC that matches an SKU identification of an item in a 'PREPARE' list. An item with
 * several matching EPCs yields several rows.
 */
data class PrepareItemCheckedObservationEntity(
    var searchListId: String,
    var item: String,
    var epcHex: String
)
