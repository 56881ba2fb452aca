package com.galneto.retail.dravavex.devices.domain

/**
 * Outcome of killing a tag.
 */
enum class DestroyEpcResult {
    SUCCESS,
    TAG_NOT_FOUND,
    INCORRECT_PASSWORD,
    FAILED
}
