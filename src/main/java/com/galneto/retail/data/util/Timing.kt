/*
 * Formats a millisecond duration as a clock-style string.
 */
package com.galneto.retail.data.util

import java.util.concurrent.TimeUnit

/**
 * Hours are not wrapped: 3723004 ms gives 01:02:03.004, and 90000000 ms gives 25:00:00.000.
 */
fun millisToString(millis: Long): String =
    String.format(
        "%02d:%02d:%02d.%03d",
        TimeUnit.MILLISECONDS.toHours(millis),
        TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
        TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1),
        TimeUnit.MILLISECONDS.toMillis(millis) % TimeUnit.SECONDS.toMillis(1)
    )
