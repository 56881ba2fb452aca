@file:JvmName("DurationBridge")

package app.settings4

import kotlin.time.Duration
import kotlin.time.DurationUnit

// Java cannot call Duration's mangled members (box-impl, unbox-impl, toLong-impl); DurationSetting
// calls these instead.

@JvmName("box")
fun box(duration: Duration): Any = duration

fun unbox(duration: Any): Duration = duration as Duration

@JvmName("toLong")
fun toLong(duration: Duration, unit: DurationUnit): Long = duration.toLong(unit)
