/*
 * Firmware version code string tied to a reader compatibility group, ordered through Ranked.
 * compareVersions parses the major, minor and bugfix numbers out of the code with VERSION_PATTERN
 * and compares them in that order. A code that does not match ranks below one that does. Comparing
 * across groups, or against a Ranked that is not a FirmwareVersion, throws IllegalStateException.
 * CompatibilityGroup.Companion.fromName maps a model name to a group using the ReaderMappingsKt
 * checks.
 */
package device.firmware;

import app.ranking.Ranked;
import app.rfid8.ReaderMappingsKt;
import enums.EnumEntries;
import enums.EnumEntriesFactory;
import kotlin.text.MatchGroup;
import kotlin.text.Regex;
import kotlin.text.MatchResult;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class FirmwareVersion implements Ranked {
   public static final FirmwareVersion.Companion Companion = new FirmwareVersion.Companion((DefaultConstructorMarker)null);
   /**
    * The pattern is anchored only at the start, so trailing text after the bugfix digits is
    * allowed; the prefix alternation is atomic and non-capturing, so groups 1 to 3 are major,
    * minor and bugfix. For example, "PAAFKS02-005-R07" yields 2, 5 and 7.
    */
   private static final Regex VERSION_PATTERN = new Regex("^(?>PAAFKS|PAACPS|PAADXS)(?<major>\\d{2})-(?<minor>\\d{3})-R(?<bugfix>\\d{2})");
   private final String code;
   private final FirmwareVersion.CompatibilityGroup compatibleGroup;

   public FirmwareVersion(String code, FirmwareVersion.CompatibilityGroup compatibleWith) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(compatibleWith, "compatibleWith");
      super();
      this.code = code;
      this.compatibleGroup = compatibleWith;
   }

   public int compareVersions(Ranked other) {
      Intrinsics.checkNotNullParameter(other, "other");
      if (other instanceof FirmwareVersion) {
         FirmwareVersion otherVersion = (FirmwareVersion)other;
         // Only versions in the same group are comparable; the else branch throws instead of
         // ordering them.
         if (this.compatibleGroup == otherVersion.compatibleGroup) {
            MatchResult thisMatch = VERSION_PATTERN.find(this.code, 0);
            MatchResult otherMatch = VERSION_PATTERN.find(otherVersion.code, 0);
            // If neither code matches, the result is 0; if only the other matches, -1; if only
            // this one matches, 1.
            if (thisMatch == null && otherMatch != null) {
               return -1;
            } else if (thisMatch == null) {
               return 0;
            } else if (otherMatch == null) {
               return 1;
            } else {
               // A missing group in this version ranks it lower, a missing group in the other one ranks it higher
               MatchGroup group = thisMatch.getGroups().get(1);
               if (group == null || group.a() == null) {
                  return -1;
               }
               // parseInt accepts the leading zeros that the fixed digit widths produce, so "005"
               // becomes 5.
               int major = Integer.parseInt(group.a());
               group = thisMatch.getGroups().get(2);
               if (group == null || group.a() == null) {
                  return -1;
               }
               int minor = Integer.parseInt(group.a());
               group = thisMatch.getGroups().get(3);
               if (group == null || group.a() == null) {
                  return -1;
               }
               int bugfix = Integer.parseInt(group.a());
               group = otherMatch.getGroups().get(1);
               if (group == null || group.a() == null) {
                  return 1;
               }
               int otherMajor = Integer.parseInt(group.a());
               group = otherMatch.getGroups().get(2);
               if (group == null || group.a() == null) {
                  return 1;
               }
               int otherMinor = Integer.parseInt(group.a());
               group = otherMatch.getGroups().get(3);
               if (group == null || group.a() == null) {
                  return 1;
               }
               int otherBugfix = Integer.parseInt(group.a());
               // Fields are compared in priority order, and the first difference decides.
               // Comparing 02-005-R07 with 02-010-R01 gives -1 because the majors tie and 5 is
               // less than 10.
               if (major > otherMajor) {
                  return 1;
               } else if (major < otherMajor) {
                  return -1;
               } else if (minor > otherMinor) {
                  return 1;
               } else if (minor < otherMinor) {
                  return -1;
               } else if (bugfix > otherBugfix) {
                  return 1;
               } else {
                  return bugfix >= otherBugfix ? 0 : -1;
               }
            }
         } else {
            throw new IllegalStateException("Versions for different CompatibilityGroup should not be compared!");
         }
      } else {
         throw new IllegalStateException("Non ZebraFirmwareVersion classes should not be compared!");
      }
   }

   @Override
   public int compareTo(Object other) {
      // The cast throws ClassCastException for an argument that is not Ranked; a Ranked of another
      // class reaches compareVersions and throws IllegalStateException there.
      return this.compareVersions((Ranked)other);
   }

   public final FirmwareVersion.CompatibilityGroup getCompatibilityGroup() {
      return this.compatibleGroup;
   }

   @Override
   public String toString() {
      // Returns the raw code as given to the constructor, with no parsing.
      return this.code;
   }


   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }

   public enum CompatibilityGroup {
      RFD40_RFD90_FAMILY,
      RFD8500,
      UNKNOWN;

      private static final EnumEntries<FirmwareVersion.CompatibilityGroup> ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
      public static final FirmwareVersion.CompatibilityGroup.Companion Companion = new FirmwareVersion.CompatibilityGroup.Companion((DefaultConstructorMarker)null);


      public static final class Companion {
         private Companion() {
         }

         public Companion(DefaultConstructorMarker marker) {
            this();
         }

         public final FirmwareVersion.CompatibilityGroup fromName(String name) {
            Intrinsics.checkNotNullParameter(name, "name");
            // isKnownModel is checked first, so a name accepted by both checks maps to
            // RFD40_RFD90_FAMILY; a name accepted by neither maps to UNKNOWN.
            return ReaderMappingsKt.isKnownModel(name) ? FirmwareVersion.CompatibilityGroup.RFD40_RFD90_FAMILY : (ReaderMappingsKt.isRFD8500Model(name) ? FirmwareVersion.CompatibilityGroup.RFD8500 : FirmwareVersion.CompatibilityGroup.UNKNOWN);
         }
      }
   }
}
