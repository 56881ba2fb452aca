/*
 * CollectException carrying an optional gtin, article number and message.
 */
package com.galneto.retail.domain.collect

class AddItemException(
    val gtin: String?,
    val articleNumber: String?,
    message: String? = null,
) : CollectException(message)
