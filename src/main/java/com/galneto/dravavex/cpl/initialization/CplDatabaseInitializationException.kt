package com.galneto.dravavex.cpl.initialization

/**
 * Exception thrown during CPL database initialization or replacement.
 *
 * Wraps underlying exceptions with additional context about the CPL database
 * initialization failure.
 */
class CplDatabaseInitializationException(
    message: String,
    cause: Throwable? = null
) : Exception(message, cause)
