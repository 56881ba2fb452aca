/*
 * Base for a typed scanner attribute: numeric id, datatype code, and value.
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

abstract class Attribute<T> internal constructor(
    val attribute: Int,
    any: Any,
    val type: String
) {
    @Suppress("UNCHECKED_CAST")
    val value: T = any as T
}
