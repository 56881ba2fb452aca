/*
 * Holds twenty independent Boolean flags as one immutable value with no defaults; its fields
 * mirror EnabledFeaturesModel's, except that searchListsManaged stands where that model has
 * prepareEnabled.
 */
package com.galneto.retail.dravavex.settings.functionality.model

/**
 * Every field has the same type, so naming the arguments at construction keeps a flag from landing
 * on the wrong feature.
 */
data class ManagedFeaturesModel(
    val countManaged : Boolean,
    val partialCountManaged : Boolean,
    val offsiteManaged : Boolean,
    val refillManaged : Boolean,
    val discoverManaged : Boolean,
    val gardaVioManaged : Boolean,
    val addToDisplayManaged : Boolean,
    val removeFromDisplayManaged : Boolean,
    val outgoingShipmentsManaged : Boolean,
    val incomingShipmentsManaged : Boolean,
    val searchListsManaged : Boolean,
    val moveManaged : Boolean,
    val availabilityManaged : Boolean,
    val identifyManaged : Boolean,
    val searchManaged : Boolean,
    val programManaged : Boolean,
    val destroyManaged : Boolean,
    val printManaged : Boolean,
    val printStationManaged : Boolean,
    val pickupsManaged : Boolean
    )
