/*
 * Exception that carries a gtin and an optional name; the message defaults to null.
 */
package com.galneto.retail.domain.articlesessions.scanneditems

class RemoveItemException(val gtin: String, val name: String?, message: String? = null) : Exception(message)
