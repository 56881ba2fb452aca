/*
 * Describes a device by its name and the object that owns it.
 */
package com.galneto.retail.hal

interface Device {
    val name: String
    /**
     * Connectors use the owner to avoid duplicate devices and to remove them.
     */
    val owner: Any
}
