/*
 * CollectException recording the numeric limit involved, with an optional message.
 */
package com.galneto.retail.domain.collect

class LimitReachedException(
    val limit: Int,
    message: String? = null,
) : CollectException(message)
