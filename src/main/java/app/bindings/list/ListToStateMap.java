/*
 * Turns the saved form written by SaverHolder back into a SnapshotStateMap and serves as the
 * restore half of the Saver that SavableStateMaps builds.
 */
package app.bindings.list;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

import java.util.List;

/**
 * Keeps no state, so the single INSTANCE serves every Saver.
 */
final class ListToStateMap extends Lambda implements Function1 {
    public static final ListToStateMap INSTANCE = new ListToStateMap();

    ListToStateMap() {
        super(1);
    }

    @Override
    public final SnapshotStateMap invoke(Object it) {
        SnapshotStateMap restored;
        Intrinsics.checkNotNullParameter(it, "value");
        // A non-List value, or a list for which toMutableStateMap gives null, falls back to mutableStateMapOf() rather than
        // returning null.
        List list = it instanceof List ? (List) it : null;
        // toMutableStateMap reads each list element as a key-value Pair, which is the form
        // SaverHolder writes.
        SnapshotStateMap mapOf = (list == null || (restored = SnapshotStateKt.toMutableStateMap(list)) == null) ? null : restored;
        if (mapOf == null) {
            return SnapshotStateKt.mutableStateMapOf();
        }
        return mapOf;
    }
}
