/*
 * Holds the fixed lengths and start positions for GTIN-14 company prefix handling, the parts of
 * the database file name, and a database name that must be set before it is read.
 */
package com.galneto.dravavex.cpl.configuration

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

object CplConfig {
  const val MINIMUM_PREFIX_LENGTH = 3
  const val MAXIMUM_PREFIX_LENGTH = 12
  const val GTIN_FIXED_LENGTH = 14
  const val PREFIX_START_INDEX = 1
  const val GS1_PREFIX_LENGTH = 3
  /**
   * getLength falls back to this when no stored length matches.
   */
  const val DEFAULT_COMPANY_PREFIX_LENGTH = 7

  const val DATABASE_FILE_PREFIX = "cpl"
  const val DATABASE_FILE_SUFFIX = ".db"

  const val ROOT_FOLDER = ""

  /**
   * Only code in this module can assign it, and reading it before assignment throws
   * IllegalStateException.
   */
  var cplDatabaseName: String by cplDatabaseNameDelegate()
    internal set

  // Fails with a clear message when the name is read before it was set
  private fun cplDatabaseNameDelegate() = object : ReadWriteProperty<Any?, String> {
    private var value: String? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): String {
      if (value == null) throw IllegalStateException("Database has not been initialized yet")
      return value as String
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: String) {
      this.value = value
    }
  }
}
