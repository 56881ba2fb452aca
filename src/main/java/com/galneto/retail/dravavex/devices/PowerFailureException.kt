/*
 * Data-class exception whose errorMessage also becomes its Exception message.
 */
package com.galneto.retail.dravavex.devices

data class PowerFailureException(val errorMessage: String) : Exception(errorMessage)
