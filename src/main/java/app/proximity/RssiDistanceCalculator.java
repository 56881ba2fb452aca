package app.proximity;

import kotlin.jvm.internal.Intrinsics;
import reader2.EpcTag;
import com.galneto.retail.domain.searchlists.model.AverageRssiModel;

import java.util.Set;

/**
 * A calculator for determining signal average and proximity level of tag.
 */
public final class RssiDistanceCalculator {

    private RssiDistanceCalculator() {
    }

    /**
     * Maps an average signal strength to a proximity level. Higher values are closer; Integer.MIN_VALUE
     * means that there were no readings.
     * @param rssi the average signal strength of the tag.
     * @return the proximity level.
     */
    public ProximityLevel proximityOf(int rssi) {
        // Bounds are strict: -400 maps to CLOSER, -460 maps to CLOSE, and -600 or lower maps to
        // FARTHEST.
        return Integer.valueOf(rssi).equals(Integer.MIN_VALUE)
                ? ProximityLevel.NOT_NEARBY
                : Intrinsics.compare(rssi, -400) > 0
                ? ProximityLevel.CLOSEST
                : Intrinsics.compare(rssi, -450) > 0
                ? ProximityLevel.CLOSER
                : Intrinsics.compare(rssi, -500) > 0
                ? ProximityLevel.CLOSE
                : Intrinsics.compare(rssi, -550) > 0
                ? ProximityLevel.FAR
                : Intrinsics.compare(rssi, -600) > 0
                ? ProximityLevel.FARTHER
                : ProximityLevel.FARTHEST;
    }

    /**
     * Averages the signal values of the observations made after the given time.
     * @param sinceTimeMillis only observations after this time are counted.
     * @param observations the observations of a tag.
     * @return the rounded average and the number of counted observations; the average is Integer.MIN_VALUE
     * when none were counted.
     */
    public AverageRssiModel averageRssi(long sinceTimeMillis, Set<EpcTag> observations) {
        int sum = 0;
        int count = 0;
        for (EpcTag epcTag : observations) {
            // Only strictly later observations count, so one stamped exactly at sinceTimeMillis is
            // skipped.
            if (epcTag.getTimeMillis() > sinceTimeMillis) {
                sum += epcTag.getAntennaPort();
                count++;
            }
        }
        if (count > 0) {
            // Math.rint rounds halves to the even integer. A sum of -901 over 2 gives -450.5,
            // which is stored as -450.
            int mean = (int) Math.rint((double) sum / (double) count);
            return new AverageRssiModel(mean, count);
        } else {
            // Empty or fully stale input yields MIN_VALUE with count 0, which proximityOf maps to
            // NOT_NEARBY.
            return new AverageRssiModel(Integer.MIN_VALUE, count);
        }
    }

    public static final RssiDistanceCalculator INSTANCE = new RssiDistanceCalculator();
}
