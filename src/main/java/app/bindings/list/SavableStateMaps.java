/*
 * Remembers a SnapshotStateMap across recomposition and saved-state restore by calling
 * rememberSaveable with a Saver. SaverHolder is its save half, turning the map into a list of
 * pairs, and ListToStateMap is its restore half; init supplies the first value.
 */
package app.bindings.list;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

import androidx.compose.runtime.snapshots.SnapshotStateMap;

public final class SavableStateMaps {
    public static final SavableStateMaps INSTANCE = new SavableStateMaps();

    private SavableStateMaps() {
    }

    private final Saver createSaver() {
        return SaverKt.Saver(SaverHolder.INSTANCE, ListToStateMap.INSTANCE);
    }

    public final SnapshotStateMap rememberSavableSnapshotStateMap(String key, Function0 init, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(init, "init");
        // startReplaceableGroup(1967157580) here pairs with endReplaceableGroup() before return; keep them matched.
        composer.startReplaceableGroup(1967157580);
        // Bit 0 of defaults marks key as omitted, and then null is passed on.
        String savedKey = (defaults & 1) != 0 ? null : key;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1967157580, changed, -1, "com.galneto.retail.dravavex.util.StateExtension.rememberSavableSnapshotStateMap (StateExtension.kt:13)");
        }
        // Empty inputs mean the value is never reset by input changes, and a null key lets
        // rememberSaveable use the composition position. The flags move bits 1 to 3 of changed to
        // bits 7 to 9 and bits 4 to 6 to bits 10 to 12, and always add 72; changed = 2 gives 128 |
        // 72 = 200.
        SnapshotStateMap stateMap = (SnapshotStateMap) RememberSaveableKt.<SnapshotStateMap>rememberSaveable(new Object[0], createSaver(), savedKey, (Function0<SnapshotStateMap>) init, composer, ((changed << 6) & 896) | 72 | ((changed << 6) & 7168), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.endReplaceableGroup();
        return stateMap;
    }
}
