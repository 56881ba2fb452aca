package com.galneto.retail.dravavex.selectsite.list.model

/**
 * One row of the site list: the site's id (handed to the view model when the row is tapped), its
 * name (shown and filtered on) and its city.
 */
data class SelectSiteListItemModel(
    val id: String,
    val name: String,
    val city: String
)
