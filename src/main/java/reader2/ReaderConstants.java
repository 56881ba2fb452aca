/*
 * Groups the shared reader constants in one interface: reader models with display names and name
 * parsing, notification sounds, scan targets, label filters and the supported model set. Nested
 * types and DEFAULT are implicitly public and static, so code names them as
 * ReaderConstants.ReaderModel and so on, and DEFAULT refers to the single ReaderSet instance.
 */
package reader2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import java.util.EnumSet;
import java.util.Locale;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public interface ReaderConstants {
    //--------------------------------------------------------------------------------------------------------------------
    enum ReaderModel {
        BluebirdRFR900Sled,
        BluebirdRFR900Standalone,
        BluebirdRFR901Sled,
        BluebirdRFR901Standalone,
        IDHand2,
        NoReader,
        TSL1128,
        ZebraRFD2000,
        ZebraRFD8500,
        ZebraRFD4030,
        ZebraRFD4031G1,
        ZebraRFD4031G0,
        ZebraRFD90PremiumPlus,
        ZebraRFD90PremiumPlusLongRange,
        ZebraMC33,
        Simulated;

        private static final EnumEntries<ReaderModel> ENTRIES = EnumEntriesKt.enumEntries(values());

        //--------------------------------------------------------------------------------------------------------------------
        public static final Companion COMPANION = new Companion(null);

        //------------------------------------------------------------------------------------------------------------------
        @Override
        public String toString() {
            String str;
            // Models share labels: all eight Zebra models print "Zebra" and all four Bluebird
            // models print "Bluebird", so toString cannot tell models apart; name() can.
            switch (this) {
                case IDHand2:
                    str = "!D Hand";
                    break;
                case TSL1128:
                    str = "TSL";
                    break;
                case ZebraRFD2000:
                case ZebraRFD8500:
                case ZebraRFD4030:
                case ZebraRFD4031G1:
                case ZebraRFD4031G0:
                case ZebraRFD90PremiumPlus:
                case ZebraRFD90PremiumPlusLongRange:
                case ZebraMC33:
                    str = "Zebra";
                    break;
                case Simulated:
                    str = "Simulated";
                    break;
                case NoReader:
                    str = "No reader";
                    break;
                case BluebirdRFR900Sled:
                case BluebirdRFR900Standalone:
                case BluebirdRFR901Sled:
                case BluebirdRFR901Standalone:
                    str = "Bluebird";
                    break;
                // Each of the sixteen constants has a case, so this branch runs only if a constant
                // is added without a matching case.
                default:
                    throw new NoWhenBranchMatchedException();
            }

            return str;
        }

        //--------------------------------------------------------------------------------------------------------------------
        public static final class Companion {
            public Companion(DefaultConstructorMarker marker) {
                this();
            }

            private Companion() {}

            public final ReaderModel fromName(String value) {
                Intrinsics.checkNotNullParameter(value, "value");
                Locale locale = Locale.getDefault();
                Intrinsics.checkNotNullExpressionValue(locale, "getDefault(...)");
                // Lower-casing makes the match ignore case: "ZebraMC33" becomes "zebramc33" and
                // maps to ZebraMC33.
                String lowerName = value.toLowerCase(locale);
                Intrinsics.checkNotNullExpressionValue(lowerName, "toLowerCase(...)");
                ReaderModel model = null;
                switch (lowerName) {
                    case "bluebirdrfr901sled":
                        model = BluebirdRFR901Sled;
                        break;
                    case "zebramc33":
                        model = ZebraMC33;
                        break;
                    case "zebrarfd8500":
                        model = ZebraRFD8500;
                        break;
                    // The short name "bluebirdrfr900" maps to the sled model; "bluebirdrfr900sled"
                    // itself has no case and ends up as IDHand2.
                    case "bluebirdrfr900":
                        model = BluebirdRFR900Sled;
                        break;
                    // Both "zebrarfd4031" and "zebrarfd4031g1" give ZebraRFD4031G1.
                    case "zebrarfd4031":
                        model = ZebraRFD4031G1;
                        break;
                    case "zebrarfd4030":
                        model = ZebraRFD4030;
                        break;
                    case "zebrarfd2000":
                        model = ZebraRFD2000;
                        break;
                    case "zebrarfd90premiumpluslongrange":
                        model = ZebraRFD90PremiumPlusLongRange;
                        break;
                    case "tsl1128":
                        model = TSL1128;
                        break;
                    case "zebrarfd90premiumplus":
                        model = ZebraRFD90PremiumPlus;
                        break;
                    case "zebrarfd4031g0":
                        model = ZebraRFD4031G0;
                        break;
                    case "zebrarfd4031g1":
                        model = ZebraRFD4031G1;
                        break;
                    case "bluebirdrfr901standalone":
                        model = BluebirdRFR901Standalone;
                        break;
                    // Unmatched names leave model null, including "simulated", "noreader",
                    // "idhand2" and both full RFR900 names.
                    default:
                        break;
                }

                // Never returns null: any unknown or empty name yields IDHand2.
                return model != null ? model : IDHand2;
            }
        }
    }

    //--------------------------------------------------------------------------------------------------------------------
    enum NotificationSound {
        Notify,
        Subtle,
        Success,
        SuccessVariant,
        Failure,
        Alert,
        Connect,
        Disconnect,
        BatteryLow;

        //--------------------------------------------------------------------------------------------------------------------
        private static final EnumEntries<NotificationSound> ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    //--------------------------------------------------------------------------------------------------------------------
    enum ScanTarget {
        IDHAND,
        GUN;

        private static final EnumEntries<ScanTarget> ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    //--------------------------------------------------------------------------------------------------------------------
    final class ReaderSet {
        static final ReaderSet INSTANCE = new ReaderSet();
        /**
         * Five models, iterated in declaration order: BluebirdRFR900Sled, BluebirdRFR901Sled,
         * ZebraRFD2000, ZebraRFD4030, ZebraMC33.
         */
        private static final EnumSet<ReaderModel> SUPPORTED_READERS =
                EnumSet.of(
                        ReaderModel.ZebraRFD2000,
                        ReaderModel.BluebirdRFR900Sled,
                        ReaderModel.BluebirdRFR901Sled,
                        ReaderModel.ZebraRFD4030,
                        ReaderModel.ZebraMC33
                );

        private ReaderSet() {}

        public final EnumSet<ReaderModel> getSupportedReaders() {
            // Returns the static set itself, so every caller sees the same EnumSet instance.
            return SUPPORTED_READERS;
        }
    }

    //--------------------------------------------------------------------------------------------------------------------
    enum LabelFilter {
        AllLabels,
        GtinLabels,
        EmptyLabels,
        EmptyAndReservedGtinLabels;


        //--------------------------------------------------------------------------------------------------------------------
        private static final EnumEntries<LabelFilter> ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    //--------------------------------------------------------------------------------------------------------------------
    ReaderSet DEFAULT = ReaderSet.INSTANCE;
}
