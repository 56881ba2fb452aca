package events;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base for user actions; a null name throws during construction.
 */
public abstract class ActionEvent extends NamedEvent {
   public ActionEvent(String name) {
      super(name);
      Intrinsics.checkNotNullParameter(name, "name");
   }
}
