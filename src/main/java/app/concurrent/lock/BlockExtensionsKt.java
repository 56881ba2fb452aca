/*
 * Lets a Block or CancellableBlock act as a read-only property delegate: every property read
 * invokes the block again, and the owning object and property are ignored.
 */
package app.concurrent.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public abstract class BlockExtensionsKt {

    public static final Object invokeCancellableBlock(CancellableBlock receiver, Object thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      // Only the property is null-checked; thisRef may be null.
      Intrinsics.checkNotNullParameter(property, "p");
      return receiver.invoke();
   }

   public static final Object invokeBlock(Block receiver, Object thisRef, KProperty property) {
      Intrinsics.checkNotNullParameter(receiver, "<this>");
      Intrinsics.checkNotNullParameter(property, "p");
      return receiver.invoke();
   }
}
