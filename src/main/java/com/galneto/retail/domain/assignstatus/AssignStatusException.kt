/*
 * Exception type for assign-status failures; the cause defaults to null.
 */
package com.galneto.retail.domain.assignstatus

class AssignStatusException(message: String,  cause: Throwable? = null) : Exception(message, cause)
