/*
 * Signals a failure talking to the reader; the caller supplies the message.
 */
package com.galneto.retail.legacy.hal.rfid.driver.exception

class CommunicationException(message: String) : RFIDReaderDeviceDriverException(message)
