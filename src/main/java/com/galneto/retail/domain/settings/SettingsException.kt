/*
 * Exception for settings failures, carrying a message and an optional cause.
 */
package com.galneto.retail.domain.settings

class SettingsException(message: String, ex: Exception? = null) : Exception(message, ex)
