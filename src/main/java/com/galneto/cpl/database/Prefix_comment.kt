/*
 * Row type mirroring the prefix_comment table's columns, with toString printing each field on its
 * own line.
 */
package com.galneto.cpl.database

data class Prefix_comment(
  val startRange: Long,
  val endRange: Long,
  val precedingZeroes: Long,
  val comment: String
) {
  override fun toString(): String = """
  |Prefix_comment [
  |  startRange: $startRange
  |  endRange: $endRange
  |  precedingZeroes: $precedingZeroes
  |  comment: $comment
  |]
  """.trimMargin()
}
