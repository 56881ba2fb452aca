/*
 * Exception for offsite failures whose cause is required and non-null.
 */
package com.galneto.retail.domain.offsite.repository

class OffsiteException(message: String, cause: Throwable) : Exception(message, cause)
