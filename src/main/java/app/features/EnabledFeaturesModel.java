/*
 * Immutable record of seventeen feature flags and a debug flag, all set once through a single
 * positional constructor and read back through getters. Value semantics come from equals, hashCode
 * and toString. All three walk the fields in constructor-parameter order, not in the alphabetical
 * order in which the fields are declared. Two instances are equal only when all eighteen flags
 * match, so comparing an old model with a new one tells whether any flag differs.
 */
package app.features;

public final class EnabledFeaturesModel {
   /**
    * Fields are declared alphabetically, but that order has no effect. Construction, comparison,
    * hashing and printing all follow the parameter order of the constructor.
    */
   private final boolean availabilityEnabled;
   private final boolean countEnabled;
   private final boolean debug;
   private final boolean destroyEnabled;
   private final boolean identifyEnabled;
   private final boolean moveEnabled;
   private final boolean offsiteEnabled;
   private final boolean pickupsEnabled;
   private final boolean prepareEnabled;
   private final boolean presentationEnabled;
   private final boolean printEnabled;
   private final boolean printStationEnabled;
   private final boolean programEnabled;
   private final boolean refillEnabled;
   private final boolean reserveEnabled;
   private final boolean searchEnabled;
   private final boolean shipmentsEnabled;
   private final boolean tutorialsEnabled;

   /**
    * All eighteen arguments are booleans passed by position, so swapping two of them still
    * compiles and silently flips features. The order is count, offsite, refill, search, program,
    * identify, availability, destroy, shipments, reserve, printStation, print, presentation,
    * prepare, pickups, move, tutorials, debug. No combination of values is rejected.
    */
   public EnabledFeaturesModel(boolean countEnabled, boolean offsiteEnabled, boolean refillEnabled, boolean searchEnabled, boolean programEnabled, boolean identifyEnabled, boolean availabilityEnabled, boolean destroyEnabled, boolean shipmentsEnabled, boolean reserveEnabled, boolean printStationEnabled, boolean printEnabled, boolean presentationEnabled, boolean prepareEnabled, boolean pickupsEnabled, boolean moveEnabled, boolean tutorialsEnabled, boolean debug) {
      this.countEnabled = countEnabled;
      this.offsiteEnabled = offsiteEnabled;
      this.refillEnabled = refillEnabled;
      this.searchEnabled = searchEnabled;
      this.programEnabled = programEnabled;
      this.identifyEnabled = identifyEnabled;
      this.availabilityEnabled = availabilityEnabled;
      this.destroyEnabled = destroyEnabled;
      this.shipmentsEnabled = shipmentsEnabled;
      this.reserveEnabled = reserveEnabled;
      this.printStationEnabled = printStationEnabled;
      this.printEnabled = printEnabled;
      this.presentationEnabled = presentationEnabled;
      this.prepareEnabled = prepareEnabled;
      this.pickupsEnabled = pickupsEnabled;
      this.moveEnabled = moveEnabled;
      this.tutorialsEnabled = tutorialsEnabled;
      this.debug = debug;
   }

   /**
    * There are no setters, so a different set of flags needs a new instance.
    */
   public final boolean getAvailabilityEnabled() {
      return this.availabilityEnabled;
   }

   public final boolean getCountEnabled() {
      return this.countEnabled;
   }

   public final boolean getDestroyEnabled() {
      return this.destroyEnabled;
   }

   public final boolean getIdentifyEnabled() {
      return this.identifyEnabled;
   }

   public final boolean getMoveEnabled() {
      return this.moveEnabled;
   }

   public final boolean getOffsiteEnabled() {
      return this.offsiteEnabled;
   }

   public final boolean getPickupsEnabled() {
      return this.pickupsEnabled;
   }

   public final boolean getPrepareEnabled() {
      return this.prepareEnabled;
   }

   public final boolean getPresentationEnabled() {
      return this.presentationEnabled;
   }

   public final boolean getPrintEnabled() {
      return this.printEnabled;
   }

   public final boolean getPrintStationEnabled() {
      return this.printStationEnabled;
   }

   public final boolean getProgramEnabled() {
      return this.programEnabled;
   }

   public final boolean getRefillEnabled() {
      return this.refillEnabled;
   }

   public final boolean getReserveEnabled() {
      return this.reserveEnabled;
   }

   public final boolean getSearchEnabled() {
      return this.searchEnabled;
   }

   public final boolean getShipmentsEnabled() {
      return this.shipmentsEnabled;
   }

   /**
    * The debug flag alone uses the is- prefix, which matches the isDebug label that toString
    * prints.
    */
   public final boolean isDebug() {
      return this.debug;
   }

   /**
    * Reference identity is checked first. Then the flags are compared in constructor order, and
    * the first mismatch returns false. The class is final, so the instanceof test admits only this
    * exact type.
    */
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EnabledFeaturesModel)) {
         return false;
      } else {
         EnabledFeaturesModel model = (EnabledFeaturesModel)other;
         if (this.countEnabled != model.countEnabled) {
            return false;
         } else if (this.offsiteEnabled != model.offsiteEnabled) {
            return false;
         } else if (this.refillEnabled != model.refillEnabled) {
            return false;
         } else if (this.searchEnabled != model.searchEnabled) {
            return false;
         } else if (this.programEnabled != model.programEnabled) {
            return false;
         } else if (this.identifyEnabled != model.identifyEnabled) {
            return false;
         } else if (this.availabilityEnabled != model.availabilityEnabled) {
            return false;
         } else if (this.destroyEnabled != model.destroyEnabled) {
            return false;
         } else if (this.shipmentsEnabled != model.shipmentsEnabled) {
            return false;
         } else if (this.reserveEnabled != model.reserveEnabled) {
            return false;
         } else if (this.printStationEnabled != model.printStationEnabled) {
            return false;
         } else if (this.printEnabled != model.printEnabled) {
            return false;
         } else if (this.presentationEnabled != model.presentationEnabled) {
            return false;
         } else if (this.prepareEnabled != model.prepareEnabled) {
            return false;
         } else if (this.pickupsEnabled != model.pickupsEnabled) {
            return false;
         } else if (this.moveEnabled != model.moveEnabled) {
            return false;
         } else if (this.tutorialsEnabled != model.tutorialsEnabled) {
            return false;
         } else {
            // This is reached only when the other seventeen flags match, so the result is simply
            // whether debug matches too.
            return this.debug != model.debug ? false : true;
         }
      }
   }

   /**
    * Folds the flags in constructor order with multiplier 31; Boolean.hashCode gives 1231 for true
    * and 1237 for false. With count true and offsite false, the first two steps give 1231 * 31 +
    * 1237 = 39398. That total is then multiplied by 31, the refill hash is added, and so on.
    * Intermediate values overflow int and wrap, as Java defines, so the result stays
    * deterministic.
    */
   public int hashCode() {
      return ((((((((((((((((Boolean.hashCode(this.countEnabled) * 31 + Boolean.hashCode(this.offsiteEnabled)) * 31 + Boolean.hashCode(this.refillEnabled)) * 31 + Boolean.hashCode(this.searchEnabled)) * 31 + Boolean.hashCode(this.programEnabled)) * 31 + Boolean.hashCode(this.identifyEnabled)) * 31 + Boolean.hashCode(this.availabilityEnabled)) * 31 + Boolean.hashCode(this.destroyEnabled)) * 31 + Boolean.hashCode(this.shipmentsEnabled)) * 31 + Boolean.hashCode(this.reserveEnabled)) * 31 + Boolean.hashCode(this.printStationEnabled)) * 31 + Boolean.hashCode(this.printEnabled)) * 31 + Boolean.hashCode(this.presentationEnabled)) * 31 + Boolean.hashCode(this.prepareEnabled)) * 31 + Boolean.hashCode(this.pickupsEnabled)) * 31 + Boolean.hashCode(this.moveEnabled)) * 31 + Boolean.hashCode(this.tutorialsEnabled)) * 31 + Boolean.hashCode(this.debug);
   }

   /**
    * Copies every field into a local, then appends label=value pairs in constructor order.
    */
   public String toString() {
      boolean count = this.countEnabled;
      boolean offsite = this.offsiteEnabled;
      boolean refill = this.refillEnabled;
      boolean search = this.searchEnabled;
      boolean program = this.programEnabled;
      boolean identify = this.identifyEnabled;
      boolean availability = this.availabilityEnabled;
      boolean destroy = this.destroyEnabled;
      boolean shipments = this.shipmentsEnabled;
      boolean reserve = this.reserveEnabled;
      boolean printStation = this.printStationEnabled;
      boolean print = this.printEnabled;
      boolean presentation = this.presentationEnabled;
      boolean prepare = this.prepareEnabled;
      boolean pickups = this.pickupsEnabled;
      boolean move = this.moveEnabled;
      boolean tutorials = this.tutorialsEnabled;
      boolean isDebug = this.debug;
      StringBuilder builder = new StringBuilder();
      // The output looks like EnabledFeaturesModel(countEnabled=true, offsiteEnabled=false, ...,
      // isDebug=false).
      builder.append("EnabledFeaturesModel(countEnabled=");
      builder.append(count);
      builder.append(", offsiteEnabled=");
      builder.append(offsite);
      builder.append(", refillEnabled=");
      builder.append(refill);
      builder.append(", searchEnabled=");
      builder.append(search);
      builder.append(", programEnabled=");
      builder.append(program);
      builder.append(", identifyEnabled=");
      builder.append(identify);
      builder.append(", availabilityEnabled=");
      builder.append(availability);
      builder.append(", destroyEnabled=");
      builder.append(destroy);
      builder.append(", shipmentsEnabled=");
      builder.append(shipments);
      builder.append(", reserveEnabled=");
      builder.append(reserve);
      builder.append(", printStationEnabled=");
      builder.append(printStation);
      builder.append(", printEnabled=");
      builder.append(print);
      builder.append(", presentationEnabled=");
      builder.append(presentation);
      builder.append(", prepareEnabled=");
      builder.append(prepare);
      builder.append(", pickupsEnabled=");
      builder.append(pickups);
      builder.append(", moveEnabled=");
      builder.append(move);
      builder.append(", tutorialsEnabled=");
      builder.append(tutorials);
      // Every label matches its field name except this one, where the debug field is printed as
      // isDebug.
      builder.append(", isDebug=");
      builder.append(isDebug);
      builder.append(")");
      return builder.toString();
   }
}
