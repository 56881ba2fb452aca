package com.galneto.retail.domain.identify.session

/**
 * Custom exception for when no result is found.
 */
class NoLabelsException(message: String? = null) : Exception(message)
