package com.galneto.retail.dravavex.devices.domain

/**
 * Outcome of writing a new EPC to a tag.
 */
enum class WriteEpcResult {
    SUCCESS,
    NO_LABELS,
    TOO_MANY_LABELS,
    TIMEOUT,
    PASSWORD_ERROR,
    FAILED
}
