/*
 * Describes fixed on/off vibration waveforms as parallel arrays of durations and amplitudes, built
 * once as static constants. toVibrationEffect turns a pattern into a one-shot waveform for the
 * vibrator. getLegacyTimings gives the same durations in the older pattern form, which
 * VibratorController sums to time its busy reset.
 */
package app.device.vibration;

import android.os.VibrationEffect;

public final class VibrationPattern2 {

    private final long[] timings;

    private final int[] amplitudes;

    // Builds count pulses of 75 ms at the given amplitude, each followed by a 60 ms pause.
    private static VibrationPattern2 create(int count, int amplitude) {
        // For example, create(2, 100) gives timings [75, 60, 75, 60] and amplitudes [100, 0, 100,
        // 0]. A count of 0 gives empty arrays.
        long[] timings = new long[2 * count];
        int[] amplitudes = new int[2 * count];

        for(int i = 0; i < 2 * count; i += 2) {
            timings[i] = 75;
            timings[i + 1] = 60;
            amplitudes[i] = amplitude;
            amplitudes[i + 1] = 0;
        }

        return new VibrationPattern2(timings, amplitudes);
    }

    private VibrationPattern2(long[] timings, int[] amplitudes) {
        this.timings = timings;
        this.amplitudes = amplitudes;
    }

    // Timings prefixed with a zero initial delay.
    long[] getLegacyTimings() {
        long[] legacyTimings = new long[this.timings.length + 1];
        // For STRONG_DOUBLE this yields [0, 75, 60, 75, 60]. Its sum of 270 ms equals the
        // waveform's length.
        legacyTimings[0] = 0L;
        System.arraycopy(this.timings, 0, legacyTimings, 1, this.timings.length);
        return legacyTimings;
    }

    VibrationEffect toVibrationEffect() {
        // A repeat index of -1 plays the waveform once without looping.
        return VibrationEffect.createWaveform(this.timings, this.amplitudes, -1);
    }

    public static final VibrationPattern2 NONE;
    public static final VibrationPattern2 WEAK_SINGLE;
    public static final VibrationPattern2 WEAK_DOUBLE;
    public static final VibrationPattern2 WEAK_TRIPLE;
    public static final VibrationPattern2 WEAK_QUADRUPLE;
    public static final VibrationPattern2 STRONG_SINGLE;
    public static final VibrationPattern2 STRONG_DOUBLE;
    public static final VibrationPattern2 STRONG_TRIPLE;

    static {
        NONE = create(0, 0);
        WEAK_SINGLE = create(1, 50);
        WEAK_DOUBLE = create(2, 50);
        WEAK_TRIPLE = create(3, 50);
        WEAK_QUADRUPLE = create(4, 50);
        STRONG_SINGLE = create(1, 100);
        STRONG_DOUBLE = create(2, 100);
        STRONG_TRIPLE = create(3, 100);
    }

}
