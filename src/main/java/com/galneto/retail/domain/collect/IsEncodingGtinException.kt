/*
 * CollectException subtype adding nothing beyond its type and optional message.
 */
package com.galneto.retail.domain.collect

class IsEncodingGtinException(message: String? = null) : CollectException(message)
