package com.galneto.retail.domain.identify.session

/**
 * Custom exception for unexpected GTIN is found.
 */
class UnknownIdentifyException(message: String? = null) : Exception(message)
