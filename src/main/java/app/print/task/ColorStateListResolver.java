/*
 * Wraps ContextCompat.getColorStateList as a two-argument function taking a Context and a resource
 * id. invoke unboxes any Number id to an int, and the result, which the library may return as
 * null, is handed back unchanged as an Object.
 */
package app.print.task;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.content.Context;
import android.content.res.ColorStateList;

import androidx.core.content.ContextCompat;

final class ColorStateListResolver extends Lambda implements Function2 {

  public final static ColorStateListResolver instance = new ColorStateListResolver();

  ColorStateListResolver() {
    super(2);
  }

  public final ColorStateList resolveColorStateList(Context context, int resourceId) {
    Intrinsics.checkNotNullParameter(context, "context");
    return ContextCompat.getColorStateList(context, resourceId);
  }

  @Override
  public Object invoke(Object context, Object resourceId) {
    return resolveColorStateList((Context) context, ((Number) resourceId).intValue());
  }
}
