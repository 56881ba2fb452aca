package events;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for user actions; a null name throws before construction completes.
 */
public abstract class ActionEvent extends NamedEvent {
   public ActionEvent(String name) {
      Intrinsics.checkNotNullParameter(name, "name");
      super(name);
   }
}
