package com.galneto.retail.domain.searchlists.model

/**
 * Represents an average RSSI value with observation count
 */
data class AverageRssiModel(
    val averageRSSI: Int,
    val observationCount: Int
)
