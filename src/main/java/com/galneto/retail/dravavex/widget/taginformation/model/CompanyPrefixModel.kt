/*
 * Carries a company prefix, expectedCpl and cplComment; cplCorrect defaults to true.
 */
package com.galneto.retail.dravavex.widget.taginformation.model

data class CompanyPrefixModel(
    val companyPrefix: String?,
    val expectedCpl: String?,
    val cplComment: String?,
    val cplCorrect: Boolean = true
)
