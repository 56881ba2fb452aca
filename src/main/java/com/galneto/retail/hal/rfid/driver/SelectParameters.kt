/*
 * Wraps a list of select criteria passed as one value.
 */
package com.galneto.retail.hal.rfid.driver

data class SelectParameters(val criteria: List<SelectParameter>)
