/*
 * Maps any string to the single placeholder "?", ignoring its value; SoldeDorDao passes INSTANCE
 * to joinToString so that each filter value yields one bind marker.
 */
package soldedor.db.dao;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PlaceholderMapper extends Lambda implements Function1 {
    public static final PlaceholderMapper INSTANCE = new PlaceholderMapper();

    PlaceholderMapper() {
        super(1);
    }

    public final CharSequence toPlaceholder(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return "?";
    }

    @Override
    public Object invoke(Object label) {
        // Casts to String, so a non-String argument throws ClassCastException.
        return toPlaceholder((String) label);
    }
}
