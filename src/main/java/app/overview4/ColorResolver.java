/*
 * Singleton two-argument function that turns a context and a color resource id into a color int
 * through ContextCompat.getColor. OverviewColors stores it as its color resolver. invoke casts the
 * first argument to Context and unboxes the second from Number, so arguments of other types throw
 * ClassCastException.
 */
package app.overview4;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;

import androidx.core.content.ContextCompat;

final class ColorResolver extends Lambda implements Function2 {
   public static final ColorResolver INSTANCE = new ColorResolver();

   ColorResolver() {
      // The 2 is the function's arity, matching the two arguments of invoke.
      super(2);
   }

   public final Integer resolveColor(Context context, int colorId) {
      Intrinsics.checkNotNullParameter(context, "context");
      return ContextCompat.getColor(context, colorId);
   }

   @Override
   public Object invoke(Object context, Object colorId) {
      return resolveColor((Context)context, ((Number)colorId).intValue());
   }
}
