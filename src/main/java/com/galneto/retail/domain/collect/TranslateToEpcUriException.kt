/*
 * CollectException subtype with no extra fields; only its type tells it apart.
 */
package com.galneto.retail.domain.collect

class TranslateToEpcUriException(message: String? = null) : CollectException(message)
