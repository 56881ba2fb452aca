/*
 * A driver failure for a device already in use; it carries a null message.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class DeviceInUseException protected constructor() : RFIDReaderDeviceDriverException(null)
