/*
 * Turns reader notifications into vibration patterns. playSound maps each notification type to one
 * of the VibrationPattern2 constants. playPattern then hands that pattern to the shared
 * VibratorController, but only while the settings report auto mode. The controller still decides
 * whether the request runs, because it drops requests while an earlier pattern is still timed as
 * active.
 */
package app.device.vibration;

import reader2.ReaderConstants;
import reader2.ReaderEventListener;
import reader2.ReaderStatusReport;

public final class VibrationFeedback implements ReaderEventListener {

    private final VibratorController vibrator;
    private final ReaderStatusReport settings;

    public VibrationFeedback( VibratorController vibrator,  ReaderStatusReport settings) {
        super();
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(vibrator, "mVibrator");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settings, "mRfidReaderSettings");
        this.vibrator = vibrator;
        this.settings = settings;
    }

    private final void playPattern( VibrationPattern2 pattern) {
        // With auto mode off, no pattern reaches the controller, so nothing vibrates.
        if (settings.isAutoMode()) {
            VibratorController controller = this.vibrator;
            long[] timings = pattern.getLegacyTimings();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(timings, "getLegacyTimings(...)");
            // VibratorController uses the legacy timings only to time its busy reset. The effect
            // itself drives the vibrator.
            controller.vibrate(timings, pattern.toVibrationEffect());
        }

    }



    public void playSound( ReaderConstants.NotificationSound feedback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(feedback, "feedback");
        VibrationPattern2 pattern;
        // Related notifications share a pattern. Alert and low battery get four weak pulses,
        // connection changes get three weak, failure gets three strong, notify and subtle get one
        // weak, and both success types get two strong.
        switch (feedback) {
            case Alert:
            case BatteryLow:
                pattern = VibrationPattern2.WEAK_QUADRUPLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "WEAK_QUADRUPLE");
                this.playPattern(pattern);
                break;
            case Connect:
            case Disconnect:
                pattern = VibrationPattern2.WEAK_TRIPLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "WEAK_TRIPLE");
                this.playPattern(pattern);
                break;
            case Failure:
                pattern = VibrationPattern2.STRONG_TRIPLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "STRONG_TRIPLE");
                this.playPattern(pattern);
                break;
            case Notify:
            case Subtle:
                pattern = VibrationPattern2.WEAK_SINGLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "WEAK_SINGLE");
                this.playPattern(pattern);
                break;
            case Success:
            case SuccessVariant:
                pattern = VibrationPattern2.STRONG_DOUBLE;
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(pattern, "STRONG_DOUBLE");
                this.playPattern(pattern);
                break;
            // Any other NotificationSound constant produces no vibration.
            default:
                break;
        }

    }


    public void close() {
        // There is nothing to release here, and this close does not shut down the vibrator
        // controller.
        ReaderEventListener.DefaultImpls.close(this);
    }

}
