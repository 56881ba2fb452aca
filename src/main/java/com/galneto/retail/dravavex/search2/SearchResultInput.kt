/*
 * Parcelable holder for an optional image URL and a set of GTINs.
 */
package com.galneto.retail.dravavex.search2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchResultInput(
    val imageUrl: String?,
    val gtins: Set<String>
) : Parcelable
