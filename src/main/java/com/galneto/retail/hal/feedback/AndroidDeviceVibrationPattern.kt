package com.galneto.retail.hal.feedback

import android.os.Build
import android.os.VibrationEffect
import androidx.annotation.RequiresApi

/**
 * Vibration patterns as alternating off/on durations in milliseconds, starting with an off time.
 */
enum class AndroidDeviceVibrationPattern(val legacyTimings: LongArray, private val amplitude: Int) {
    WEAK_SINGLE(longArrayOf(0, 50), 80),
    WEAK_TRIPLE(longArrayOf(0, 50, 80, 50, 80, 50), 80),
    WEAK_QUADRUPLE(longArrayOf(0, 50, 80, 50, 80, 50, 80, 50), 80),
    STRONG_DOUBLE(longArrayOf(0, 120, 80, 120), 255),
    STRONG_TRIPLE(longArrayOf(0, 120, 80, 120, 80, 120), 255);

    /**
     * Off times get amplitude 0, on times this pattern's amplitude.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun toVibrationEffect(): VibrationEffect {
        val amplitudes = IntArray(legacyTimings.size) { if (it % 2 == 0) 0 else amplitude }
        return VibrationEffect.createWaveform(legacyTimings, amplitudes, -1)
    }
}
