/*
 * Holds one on/off flag per main menu feature plus isDebug; as a data class, instances with
 * identical flags are equal and copy() can change single flags.
 */
package com.galneto.retail.dravavex.mainmenu

data class EnabledFeaturesModel(
    val countEnabled: Boolean,
    val offsiteEnabled: Boolean,
    val refillEnabled: Boolean,
    val searchEnabled: Boolean,
    val programEnabled: Boolean,
    val identifyEnabled: Boolean,
    val availabilityEnabled: Boolean,
    val destroyEnabled: Boolean,
    val shipmentsEnabled: Boolean,
    val printStationEnabled: Boolean,
    val printEnabled: Boolean,
    val presentationEnabled: Boolean,
    val prepareEnabled: Boolean,
    val pickupsEnabled: Boolean,
    val moveEnabled: Boolean,
    val tutorialsEnabled: Boolean,
    val isDebug: Boolean,
)
