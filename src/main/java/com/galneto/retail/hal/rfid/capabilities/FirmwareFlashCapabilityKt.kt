/*
 * Extension helpers on RFIDReader that look through its capabilities for a FirmwareFlashCapability
 * and delegate firmware queries to it.
 */
@file:JvmName("FirmwareFlashCapabilityKt")

package com.galneto.retail.hal.rfid.capabilities

import com.galneto.retail.hal.rfid.RFIDReader
import kotlinx.coroutines.flow.StateFlow

fun RFIDReader.canFlashFirmware() =
    capabilities.any { it is FirmwareFlashCapability && it.canFlash() }

fun RFIDReader.canUpgradeToLatestFirmware() =
    capabilities.any { it is FirmwareFlashCapability && it.canUpgradeToLatest() }

/**
 * Picks the first match or null, and the property, progress and busy helpers rely on it, whereas
 * the two checks above test every match.
 */
fun RFIDReader.getFirmwareFlashCapability() =
    capabilities.filterIsInstance<FirmwareFlashCapability>().firstOrNull()

@get:JvmName("firmwareFlashCapabilityOf")
val RFIDReader.firmwareFlashCapability: FirmwareFlashCapability?
    get() = getFirmwareFlashCapability()

fun RFIDReader.getFirmwareFlashProgress(): StateFlow<FirmwareFlashCapability.Status>? =
    getFirmwareFlashCapability()?.flashProgress

fun RFIDReader.isFlashingFirmware() = getFirmwareFlashCapability()?.isBusy() ?: false
