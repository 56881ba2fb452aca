/*
 * Exception carrying only a message string, with no cause attached.
 */
package com.galneto.retail.hal

class DriverException(msg: String) : Exception(msg)
