/*
 * Defines a single constant string, the article name for prepared labels.
 */
package com.galneto.retail.domain.print.ssw

object PrintScanScanWriteLabels {
    const val ARTICLE_NAME = "Prepared label"
}
