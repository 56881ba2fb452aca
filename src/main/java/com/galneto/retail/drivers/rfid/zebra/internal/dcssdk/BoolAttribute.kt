/*
 * Attribute whose value is a Boolean, sent with datatype "F".
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

internal class BoolAttribute(attribute: Int, value: Boolean) : Attribute<Boolean>(attribute, value, "F")
