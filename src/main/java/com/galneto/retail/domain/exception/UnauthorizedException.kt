/*
 * Plain exception holding a message and an optional cause that defaults to null.
 */
package com.galneto.retail.domain.exception

class UnauthorizedException(message: String, exception: Exception? = null) : Exception(message, exception)
