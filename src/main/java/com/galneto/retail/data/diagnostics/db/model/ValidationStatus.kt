/*
 * Names three validation outcomes as bare constants with no attached data.
 */
package com.galneto.retail.data.diagnostics.db.model

enum class ValidationStatus {
    OK,
    ERROR,
    UNKNOWN
}
