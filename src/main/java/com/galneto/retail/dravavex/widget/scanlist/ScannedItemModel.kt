package com.galneto.retail.dravavex.widget.scanlist

/**
 * One row of a scan list: an article with the quantity scanned of it. isInRemoveMode marks rows
 * shown while the screen removes items.
 */
data class ScannedItemModel(
    val gtin: String,
    val articleName: String,
    val articleDetails: String,
    val styleCode: String?,
    val imageUrl: String?,
    val scannedQuantity: Int,
    val isInRemoveMode: Boolean
)
