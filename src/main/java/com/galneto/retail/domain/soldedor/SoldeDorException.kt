/*
 * Exception for SoldeDor failures; callers must pass a cause, possibly null.
 */
package com.galneto.retail.domain.soldedor

class SoldeDorException(message: String, cause: Throwable?) : Exception(message, cause)
