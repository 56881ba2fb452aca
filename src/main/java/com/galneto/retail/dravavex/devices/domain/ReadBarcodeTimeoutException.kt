/*
 * Exception with no message or cause, told apart only by its type.
 */
package com.galneto.retail.dravavex.devices.domain

class ReadBarcodeTimeoutException : Exception()
