/*
 * Supplies the save half of the Saver built in SavableStateMaps, turning a SnapshotStateMap into a
 * list of its key-value pairs for ListToStateMap to rebuild.
 */
package app.bindings.list;

import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.saveable.SaverScope;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

final class SaverHolder extends Lambda implements Function2 {
    public static final SaverHolder INSTANCE = new SaverHolder();

    SaverHolder() {
        super(2);
    }

    /**
     * The scope is only null-checked; canBeSaved is never asked about the keys or values.
     */
    public final Object saveState(SaverScope scope, SnapshotStateMap state) {
        Intrinsics.checkNotNullParameter(scope, "$this$Saver");
        Intrinsics.checkNotNullParameter(state, "state");
        // ListToStateMap restores only from a List. If this saved form is anything else, restore
        // falls back to SnapshotStateKt.mutableStateMapOf().
        return MapsKt.toList(state);
    }

    /**
     * Casts its arguments, so a state that is not a SnapshotStateMap throws ClassCastException.
     */
    @Override
    public Object invoke(Object scope, Object state) {
        return saveState((SaverScope) scope, (SnapshotStateMap) state);
    }
}
