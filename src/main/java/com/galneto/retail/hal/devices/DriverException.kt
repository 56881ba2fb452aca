/*
 * Exception type with no message or cause of its own.
 */
package com.galneto.retail.hal.devices

class DriverException : Exception()
