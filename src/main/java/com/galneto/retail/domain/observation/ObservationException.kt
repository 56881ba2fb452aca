/*
 * Checked exception for observation failures, carrying a message and an optional cause.
 */
package com.galneto.retail.domain.observation

class ObservationException(message: String,
                           exception: Exception?)
    : Exception(message, exception)
