package com.galneto.retail.domain.identify.session

/**
 * Custom exception for to check if the GTIN translation is not proper.
 */
class TranslateToGtinException(message: String? = null) : Exception(message)
