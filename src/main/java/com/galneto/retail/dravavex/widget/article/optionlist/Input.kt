/*
 * Widget input in one of three forms: EPC strings, SGTIN strings, or GTIN quantities.
 */
package com.galneto.retail.dravavex.widget.article.optionlist

sealed class Input {
    data class Epcs(val epcs: List<String>) : Input()
    data class Sgtins(val sgtins: List<String>) : Input()
    data class GtinQuantities(val quantities: List<GtinQuantity>) : Input()
}
