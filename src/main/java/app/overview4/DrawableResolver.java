/*
 * Singleton two-argument function that turns a context and a drawable resource id into a Drawable
 * through ContextCompat.getDrawable, which can return null. OverviewColors stores it as its
 * drawable resolver. invoke casts the context and unboxes the id from Number, so arguments of
 * other types throw ClassCastException.
 */
package app.overview4;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

final class DrawableResolver extends Lambda implements Function2 {
   public static final DrawableResolver INSTANCE = new DrawableResolver();

   DrawableResolver() {
      super(2);
   }

   public final Drawable resolveDrawable(Context context, int drawableId) {
      Intrinsics.checkNotNullParameter(context, "context");
      return ContextCompat.getDrawable(context, drawableId);
   }

   @Override
   public Object invoke(Object context, Object drawableId) {
      return resolveDrawable((Context)context, ((Number)drawableId).intValue());
   }
}
