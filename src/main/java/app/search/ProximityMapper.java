/*
 * Turns an EpcTag reading into an ObservationModel, deriving both a proximity bucket and an
 * intensity from the tag's antenna port value and then picking the ProximityLabel for that bucket.
 */
package app.search;

import reader2.EpcTag;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

public final class ProximityMapper {
    public static final Companion Companion = new Companion(null);

    public ProximityMapper() {
    }

    // Maps a signal value onto a proximity bucket index
    private final int distanceBucket(int distance) {
        // Integer division truncates toward zero, then negative results are clamped to 0: -550 gives 3,
        // -250 gives 6, -1000 gives 0.
        return Math.max(0, distance / 100 + 8);
    }

    public final ObservationModel toModel(EpcTag observation) {
        Intrinsics.checkNotNullParameter(observation, "observation");
        int distanceBucket = distanceBucket(observation.getAntennaPort());
        // Intensity falls linearly from 1 at magnitude 350 to 0 at magnitude 750 and is clamped to
        // 0.1..1; e.g. -550 gives 1 - 200/400 = 0.5, -250 gives 1.25 clamped to 1.0, and -1000
        // gives -0.625 clamped to 0.1.
        float intensity = RangesKt.coerceIn((float) (1.0F - (double) (Math.abs(observation.getAntennaPort()) - 350) / 400.0D), 0.1F, 1.0F);
        // The range always spans distanceBucket..distanceBucket+1, so each range comparison below
        // is in effect a test on the bucket value.
        IntRange bucket = (IntRange)(new IntRange(distanceBucket, distanceBucket + 1));
        // Buckets 0 and 1 both give LabelPickedUp, 2 gives LabelClose, 3 LabelCloser, 4
        // LabelEvenCloser, 5 LabelVeryClose, and anything from 6 up gives Hit; e.g. -550 lands in
        // bucket 3 and yields LabelCloser with intensity 0.5, while -299 and every larger value
        // give bucket 6 or more and so Hit.
        ProximityLabel proximity = (ProximityLabel)(Intrinsics.areEqual(bucket, new IntRange(0, 1)) ? new ProximityLabel.LabelPickedUp(intensity) : (Intrinsics.areEqual(bucket, new IntRange(1, 2)) ? new ProximityLabel.LabelPickedUp(intensity) : (Intrinsics.areEqual(bucket, new IntRange(2, 3)) ? new ProximityLabel.LabelClose(intensity) : (Intrinsics.areEqual(bucket, new IntRange(3, 4)) ? new ProximityLabel.LabelCloser(intensity) : (Intrinsics.areEqual(bucket, new IntRange(4, 5)) ? new ProximityLabel.LabelEvenCloser(intensity) : (Intrinsics.areEqual(bucket, new IntRange(5, 6)) ? new ProximityLabel.LabelVeryClose(intensity) : (ProximityLabel)(new ProximityLabel.Hit(intensity))))))));
        return new ObservationModel(proximity, observation);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

}
