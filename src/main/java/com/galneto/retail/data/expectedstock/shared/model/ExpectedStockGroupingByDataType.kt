/*
 * Grouping modes for expected stock, read from JSON by Gson or from free text.
 */
package com.galneto.retail.data.expectedstock.shared.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
enum class ExpectedStockGroupingByDataType {
	@SerializedName("gtin") GTIN, @SerializedName("code") CODE, UNKNOWN;

	companion object {

		/**
		 * Case-insensitive name match, so "Code" gives CODE; null or unknown text gives UNKNOWN.
		 */
		fun find(groupingBy: String?) = values().find { type ->
			type.name.equals(groupingBy, ignoreCase = true)
		} ?: UNKNOWN
	}
}
