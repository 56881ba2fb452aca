/*
 * Holds one price as text, tagged with currency, region and type.
 */
package com.galneto.dravavex.zpl.article

data class Price(
    val value: String,
    val currencyCode: String,
    val regionCode: String,
    val type: String
)
