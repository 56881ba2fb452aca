/*
 * Trigger press or release event whose name encodes the id and state. For example, PRESSED with id
 * 3 gives "TRIGGER/3/PRESSED".
 */
package events;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public class TriggerEvent extends ActionEvent {
   private final TriggerEvent.TriggerState state;

   /**
    * A null state still reaches super as "null" in the name, then the check below throws
    * NullPointerException.
    */
   public TriggerEvent(TriggerState state, int triggerId) {
      super("TRIGGER/" + triggerId + "/" + state);
      Intrinsics.checkNotNullParameter(state, "state");
      this.state = state;
   }

   /**
    * For example, mask 2 with triggerId 7 gives id 0 and a name like "TRIGGER/0/PRESSED", while
    * mask 0 keeps id 7.
    */
   public TriggerEvent(TriggerState state, int triggerId, int mask, DefaultConstructorMarker marker) {
      // Bit 2 of the mask means the trigger id was left at its default.
      this(state, (mask & 2) != 0 ? 0 : triggerId);
   }

   public final TriggerEvent.TriggerState getState() {
      return this.state;
   }

   public static enum TriggerState {
      PRESSED,
      RELEASED;

      /**
       * Built once from values(), so it follows the declared order: PRESSED, then RELEASED.
       */
      private static final EnumEntries<TriggerState> ENTRIES = EnumEntriesKt.enumEntries(values());

   }
}
