package article.sync;

import kotlin.math.MathKt;

// Turns a shrinking count into a percentage; when the count grows again, the shown
// percentage is kept and becomes the base for the following steps.
public final class ProgressSmoother {

    private double displayed = 0.0;
    private int lastValue = 0;

    private double smoothedTarget = 0.0;
    private int lastTarget = 0;

    public final int smooth(int current) {
        // A zero count always reads as 100 percent, even on the very first call.
        if (current == 0) return 100;
        if (lastValue == 0) {
            lastValue = current;
            lastTarget = current;
            return 0;
        }
        if (current >= lastTarget) {
            lastTarget = current;
            lastValue = current;
            displayed = smoothedTarget;
            return MathKt.roundToInt(smoothedTarget);
        }
        // E.g. lastValue 200, displayed 0, current 50 gives 100 - 50/200 * 100 = 75.
        smoothedTarget = 100 - (double) current / lastValue * (100.0 - displayed);
        lastTarget = current;
        return MathKt.roundToInt(smoothedTarget);
    }
}
