/*
 * Battery events form a closed set, kept there by the private constructor. Charging and
 * Discharging carry a percentage level, and Unknown is a single shared instance. Each type passes
 * a display name up to NamedEvent; for example, Charging(80) is named "80% (Charging)".
 */
package events;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BatteryState extends NamedEvent {
   /**
    * Only forwards to the private constructor; the nested subclasses pass null as the marker.
    */
   public BatteryState(String str, DefaultConstructorMarker defaultConstructorMarker) {
      this(str);
   }

   private BatteryState(String str) {
      super(str);
   }

   public static final class Charging extends BatteryState {
      /**
       * Not range-checked, so negative values or values above 100 are stored and shown as given.
       */
      private final int level;

      public Charging(int level) {
         super(level + "% (Charging)", null);
         this.level = level;
      }

      public final int getLevel() {
         return this.level;
      }

      /**
       * Compares class and level only. Charging(50) equals another Charging(50), but not
       * Discharging(50), because the instanceof test fails.
       */
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BatteryState.Charging)) {
            return false;
         } else {
            BatteryState.Charging charging = (BatteryState.Charging)other;
            return this.level == charging.level;
         }
      }

      public int hashCode() {
         // Hashes the same level that equals compares, so equal objects share a hash.
         return Integer.hashCode(this.level);
      }

      public String toString() {
         return "Charging(level=" + this.level + ")";
      }
   }

   public static final class Discharging extends BatteryState {
      private final int level;

      public Discharging(int level) {
         super(level + "% (Discharging)", null);
         this.level = level;
      }

      public final int getLevel() {
         return this.level;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof BatteryState.Discharging)) {
            return false;
         } else {
            BatteryState.Discharging discharging = (BatteryState.Discharging)other;
            return this.level == discharging.level;
         }
      }

      public int hashCode() {
         return Integer.hashCode(this.level);
      }

      public String toString() {
         return "Discharging(level=" + this.level + ")";
      }
   }

   public static final class Unknown extends BatteryState {
      /**
       * Unknown has no equals override, so it matches only this INSTANCE, by identity.
       */
      public static final BatteryState.Unknown INSTANCE = new BatteryState.Unknown();

      private Unknown() {
         super("Unknown", null);
      }
   }
}
