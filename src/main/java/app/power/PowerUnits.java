/*
 * Converts reader power between an integer level and milliwatts and interpolates between two
 * levels. The math treats the integer as tenths of a dBm: 300 becomes 10^3 = 1000 mW, and the
 * inverse turns 1000 mW back into 300. interpolatePower chains both conversions.
 */
package app.power;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.math.MathKt;

public final class PowerUnits {
   public static final PowerUnits.Companion Companion = new PowerUnits.Companion((DefaultConstructorMarker)null);

   public final double toMilliWatts(int dBm) {
      // 0 is accepted and gives 10^0 = 1.0 mW; any negative level throws.
      if (!((double)dBm >= 0.0)) {
         throw new IllegalArgumentException("dBm must be a positive number, otherwise the milliWatts would be (far) below 1.0 mW");
      } else {
         return Math.pow(10.0, (double)dBm / 100.0);
      }
   }

   public final long toDbm(double milliWatts) {
      if (!(milliWatts >= 1.0)) {
         throw new IllegalArgumentException("milliWatts must be >= 1.0, otherwise the dBm would be below 1 dBm");
      } else {
         // Rounded to the nearest whole unit, so a round trip may not return exactly the level
         // that went in.
         return MathKt.roundToLong(Math.log10(milliWatts) * 10.0 * 10.0);
      }
   }

   public final int interpolatePower(int minPower, int maxPower, double percentage) {
      if (minPower >= maxPower) {
         throw new IllegalArgumentException("Minimum power should be less than maximum power");
      } else {
         int power;
         // A percentage within 0.001 of 1, or above it, returns maxPower directly; within 0.001 of
         // 0, or below it, returns minPower.
         if (!(Math.abs(percentage - 1.0) < 0.001) && !(percentage >= 1.0)) {
            if (!(Math.abs(percentage - 0.0) < 0.001) && !(percentage <= 0.0)) {
               // interpolate linearly in milliwatts, not in dBm
               double minPowerMw = this.toMilliWatts(minPower);
               double maxPowerMw = this.toMilliWatts(maxPower);
               // Example: min 100 and max 200 at 0.5 give 10 and 100 mW, then 90 * 0.5 + 10 = 55
               // mW, then round(log10(55) * 100) = 174.
               double interpolatedMw = Math.max(minPowerMw, (maxPowerMw - minPowerMw) * percentage + minPowerMw);
               power = (int)this.toDbm(interpolatedMw);
            } else {
               power = minPower;
            }
         } else {
            power = maxPower;
         }

         return power;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
