/*
 * Payload-free disconnect event; check for it by identity against INSTANCE.
 */
package events;

public final class DisconnectEvent extends NamedEvent {
   public static final DisconnectEvent INSTANCE = new DisconnectEvent();

   private DisconnectEvent() {
      super("Disconnect event");
   }
}
