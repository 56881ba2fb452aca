/*
 * Parcelable pair of an optional GTIN and an EPC URI.
 */
package com.galneto.retail.dravavex.destroy.kill.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BrataLinModel(
  val gtin: String?,
  val epcUri: String
): Parcelable
