/*
 * Base for events; stores the non-null display name each subclass passes in.
 */
package events;

import kotlin.jvm.internal.Intrinsics;

public abstract class NamedEvent {
   private final String name;

   public NamedEvent(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      this.name = name;
   }
}
