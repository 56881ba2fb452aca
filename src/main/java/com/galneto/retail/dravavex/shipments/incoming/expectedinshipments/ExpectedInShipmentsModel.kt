/*
 * Parcelable value holding one article's identifiers, labels and expected shipment quantity.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ExpectedInShipmentsModel(
    val gtin: String,
    val option: String,
    val size: String,
    val code: String,
    val expected: Int,
) : Parcelable
