/*
 * Exception type that carries only a message and no underlying cause.
 */
package com.galneto.retail.domain.print

class ZplImageException(message: String) : Exception(message)
