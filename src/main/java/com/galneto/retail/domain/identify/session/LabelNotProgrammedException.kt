package com.galneto.retail.domain.identify.session

/**
 * Custom exception for unexpected label is found.
 */
class LabelNotProgrammedException(message: String? = null) : Exception(message)
