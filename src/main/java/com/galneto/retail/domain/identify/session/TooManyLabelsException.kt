package com.galneto.retail.domain.identify.session

/**
 * Custom exception for too much result is found.
 */
class TooManyLabelsException(message: String? = null) : Exception(message)
