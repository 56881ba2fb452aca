package com.galneto.retail.dravavex.widget.differencelist.optionlist

/**
 * The GTIN of an over article that was long-pressed in the option list.
 */
data class Gtin(val value: String)
