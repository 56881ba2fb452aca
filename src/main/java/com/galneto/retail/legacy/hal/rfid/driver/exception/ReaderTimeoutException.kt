/*
 * A driver failure for a reader timeout; it carries a null message.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class ReaderTimeoutException protected constructor() : RFIDReaderDeviceDriverException(null)
