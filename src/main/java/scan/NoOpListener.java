/*
 * Listener for notification sounds that checks its argument and does nothing; ObservationTracker
 * starts with it, so beeps are dropped until a real listener is set.
 */
package scan;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import reader2.ReaderConstants;

final class NoOpListener extends Lambda implements Function1 {
   public static final NoOpListener INSTANCE = new NoOpListener();

   NoOpListener() {
      super(1);
   }

   public final void consume(ReaderConstants.NotificationSound it) {
      Intrinsics.checkNotNullParameter(it, "it");
   }

   @Override
   public Object invoke(Object value) {
      // The argument is cast to NotificationSound, so a value of another type throws
      // ClassCastException.
      this.consume((ReaderConstants.NotificationSound)value);
      return Unit.INSTANCE;
   }
}
