/*
 * CollectException subtype with no extra fields, distinguished only by its class.
 */
package com.galneto.retail.domain.collect

class UnknownArticleException(message: String? = null) : CollectException(message)
