package util.time

import kotlin.time.Duration
import kotlin.time.DurationUnit

/**
 * The duration in seconds with three decimals, e.g. "1.250s".
 */
fun Duration.formatToSeconds(): String = toString(DurationUnit.SECONDS, 3)

/**
 * Milliseconds as [TimeFormatter.formatDuration] writes them.
 */
fun Long.formatDuration(): String = TimeFormatter.formatDuration(this)
