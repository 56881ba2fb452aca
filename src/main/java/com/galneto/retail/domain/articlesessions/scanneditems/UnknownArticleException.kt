/*
 * Exception that holds only an optional message; omitting it leaves the message null.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

class UnknownArticleException(message: String? = null) : Exception(message)
