/*
 * CollectException with a required gtin, optional article number and optional message.
 */
package com.galneto.retail.domain.collect

class RemoveItemException(
    val gtin: String,
    val articleNumber: String?,
    message: String? = null,
) : CollectException(message)
