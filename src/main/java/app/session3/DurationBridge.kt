@file:JvmName("DurationBridge")

package app.session3

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** A whole number of seconds as a boxed [Duration], for Java callers. */
fun secondsDuration(seconds: Int): Duration? = seconds.toDuration(DurationUnit.SECONDS)
