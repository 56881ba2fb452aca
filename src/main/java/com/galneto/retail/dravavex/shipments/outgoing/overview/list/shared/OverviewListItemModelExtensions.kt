/*
 * Joins the non-null short identifier and type with ", " before a case-insensitive search, so
 * "A12" and "Box" give "A12, Box", which the query "2, b" matches.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview.list.shared

fun OverviewListItemModel.containsString(charString: String): Boolean =
        listOfNotNull(shortIdentifier, type)
                .joinToString()
                .contains(charString, ignoreCase = true)
