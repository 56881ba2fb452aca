/*
 * A stock quantity for one GTIN at one location, plus nullable product attributes such as brand,
 * season and department.
 */
package com.galneto.retail.data.soldedor.db.entity

import androidx.annotation.Keep

@Keep
data class ZennoDorEntity(
    val identifier: String,
    val gtin : String,
    val quantity: Int,
    val optionCode: String?,
    val category: String?,
    val brand: String?,
    val season: String?,
    val ageGroup: String?,
    val gender: String?,
    val department: String?,
    val location: String,
)
