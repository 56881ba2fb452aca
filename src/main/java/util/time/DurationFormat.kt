package util.time

import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit

/** Seconds with three decimals, e.g. "1.250s", for timing logs. */
fun Duration.formatToSeconds(): String = String.format(Locale.US, "%.3fs", toDouble(DurationUnit.SECONDS))
