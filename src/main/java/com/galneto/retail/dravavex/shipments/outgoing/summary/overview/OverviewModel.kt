/*
 * Holds the display-ready values of one outgoing shipment for the overview screen; statusImage is
 * a drawable resource id, and nullable fields may be absent.
 */
package com.galneto.retail.dravavex.shipments.outgoing.summary.overview

import androidx.annotation.DrawableRes

data class OverviewModel(
    val shortenedIdentifier: String,
    val identifierLabel: String,
    val formattedFullIdentifier: String?,
    val destinationName: String,
    val description: String?,
    val itemCount: Int,
    val shipmentType: String?,
    val ptc: String?,
    @DrawableRes val statusImage: Int,
    val status: String
)
