/*
 * Holds one client's device name, emoji, count location, status, and online, own-user and
 * has-counted flags.
 */
package com.galneto.retail.domain.count.models

import androidx.annotation.Keep

@Keep
class ClientModel(
    val id: String,
    val deviceName: String,
    val emoji: String,
    val countLocationId: String,
    val currentStatus: CurrentStatus,
    val isOnline: Boolean,
    val isThisUser: Boolean,
    val hasCounted: Boolean
)
