/*
 * Bundles the tag data the widget shows; only epcUri and both nested models are non-null.
 */
package com.galneto.retail.dravavex.widget.taginformation.model

data class TagInformationWidgetViewState(
    val hex: String?,
    val epcUri: String,
    val gtin: String?,
    val serialNumberModel: SerialNumberModel,
    val itemReference: String?,
    val companyPrefixModel: CompanyPrefixModel
)
