/*
 * Exception that holds only an optional message, which is null by default.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

class TranslateToEncodingGtinException(message: String? = null) : Exception(message)
