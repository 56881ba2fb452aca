package com.galneto.retail.dravavex.widget.justcountedlist

/**
 * One row of the just-counted list: the counted article's GTIN and the formatted time it was
 * counted.
 */
data class JustCountedListItemModel(val gtin: String, val timestamp: String)
