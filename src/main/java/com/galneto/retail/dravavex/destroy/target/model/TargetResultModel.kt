/*
 * Value holding an EPC URI and an optional GTIN, equal when both match.
 */
package com.galneto.retail.dravavex.destroy.target.model

data class TargetResultModel(val epcUri: String, val gtin: String?)
