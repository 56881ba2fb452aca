/*
 * Named link profile whose string form is exactly its name.
 */
package com.galneto.retail.hal.rfid.inventory

open class LinkProfile(val name: String) {
    override fun toString(): String {
        return name
    }
}
