/*
 * Holds a size value as text together with its region code.
 */
package com.galneto.dravavex.zpl.article

data class Size(
    val value: String,
    val regionCode: String
)
