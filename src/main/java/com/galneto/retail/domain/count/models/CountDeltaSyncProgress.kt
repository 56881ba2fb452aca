/*
 * Carries a single Double progress fraction as an immutable value.
 */
package com.galneto.retail.domain.count.models

data class CountDeltaSyncProgress(
    val progressFraction: Double
)
