/*
 * Attribute whose value is an Int, sent with datatype "B".
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

internal class ByteAttribute(attribute: Int, value: Int) : Attribute<Int>(attribute, value, "B")
