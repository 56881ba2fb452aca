/*
 * Carries twenty independent Boolean flags, one per feature, as a single immutable value with no
 * defaults or checks.
 */
package com.galneto.retail.dravavex.settings.functionality.model

/**
 * As a data class it compares by value, so instances with equal flags are equal, and copy() can
 * change one flag while keeping the others.
 */
data class EnabledFeaturesModel(
    val countEnabled : Boolean,
    val partialCountEnabled : Boolean,
    val offsiteEnabled : Boolean,
    val refillEnabled : Boolean,
    val discoverEnabled : Boolean,
    val gardaVioEnabled : Boolean,
    val addToDisplayEnabled : Boolean,
    val removeFromDisplayEnabled : Boolean,
    val outgoingShipmentsEnabled : Boolean,
    val incomingShipmentsEnabled : Boolean,
    val prepareEnabled : Boolean,
    val moveEnabled : Boolean,
    val availabilityEnabled : Boolean,
    val identifyEnabled : Boolean,
    val searchEnabled : Boolean,
    val programEnabled : Boolean,
    val destroyEnabled : Boolean,
    val printEnabled : Boolean,
    val printStationEnabled : Boolean,
    val pickupsEnabled : Boolean
)
