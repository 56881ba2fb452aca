/*
 * Enumerates the diagnosable databases as bare constants; each name's declaration order fixes its
 * ordinal.
 */
package com.galneto.retail.data.diagnostics.db.model

enum class Databases {
    ARTICLE,
    DISPLAY_COMPLIANCE,
    SEARCH_LISTS,
    EXPECTED_STOCK,
    ORGANIZATION,
    STORE,
    TEAM_COUNT_MESSAGES,
    SHIPMENTS,
    OBSERVATION,
    CAPTURE,
    COMPANY_PREFIX,
    LEGACY
}
