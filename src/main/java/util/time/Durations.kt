package util.time

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The duration in seconds with three decimals, e.g. "1.250s".
 */
fun Duration.formatToSeconds(): String = toString(DurationUnit.SECONDS, 3)

/**
 * A time in milliseconds as its number, e.g. "1250"; the caller writes the unit after it.
 */
fun Long.formatDuration(): String = toString()
