/*
 * Maps a free-text printer model string to a Zebra model entry by case-insensitive substring
 * match, falling back to UNKNOWN for null or unmatched input.
 */
package com.galneto.retail.dravavex.printer.zebra

enum class Model(var value: String) {
    ZD500R("ZD500R"),
    ZD621R("ZD621R"),
    ZT410R("ZT410"),
    ZT411R("ZT411"),
    ZT420R("ZT420"),
    ZT421R("ZT421"),
    ZT610R("ZT610"),
    ZT620R("ZT620"),
    ZQ510R("ZQ510"),
    ZQ511R("ZQ511"),
    ZQ520R("ZQ520"),
    ZQ521R("ZQ521"),
    ZQ630R("ZQ630"),
    UNKNOWN("");

    companion object {
        const val BRAND = "Zebra"

        @JvmStatic
        fun fromString(value: String?): Model = value?.let {
            // Entries are tried in declaration order and the first whose value occurs anywhere in
            // the input wins.
            values().firstOrNull { model ->
                value.contains(model.value, ignoreCase = true)
            }
        } ?: UNKNOWN
    }
}
