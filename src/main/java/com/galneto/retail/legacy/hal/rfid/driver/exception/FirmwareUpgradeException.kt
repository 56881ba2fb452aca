/*
 * Open base for firmware upgrade failures; it carries a null message.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

open class FirmwareUpgradeException protected constructor() : RFIDReaderDeviceDriverException(null)
