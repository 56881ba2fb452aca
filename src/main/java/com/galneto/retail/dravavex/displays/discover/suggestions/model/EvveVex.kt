/*
 * An immutable value holding a name and a common code, either of which may be null.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions.model

data class EvveVex (
    val name: String?,
    val commonCode: String?
)
