/*
 * Pairs a barcode's value with its type; equal pairs compare equal.
 */
package com.galneto.dravavex.zpl.article

data class Barcode(
    val value: String,
    val type: String
)
