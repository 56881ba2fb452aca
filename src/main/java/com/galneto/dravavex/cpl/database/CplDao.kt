package com.galneto.dravavex.cpl.database

/**
 * Reads the cpl database: company prefix lengths and prefix comments of GTINs.
 */
interface CplDao {

  /**
   * The comment of the prefix range holding prefix, for a GTIN with that many leading zeroes.
   */
  fun getComment(prefix: Long, zeroes: Long): String?

  /**
   * The company prefix length of the one prefix in prefixes that the table holds.
   */
  fun getLength(prefixes: List<String>): Int
}
