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

    /**
     * SaverHolder saves and ListToStateMap restores, so the two formats must stay compatible.
     */
    private final Saver createSaver() {
        return SaverKt.Saver(SaverHolder.INSTANCE, ListToStateMap.INSTANCE);
    }

    public final SnapshotStateMap rememberSavableSnapshotStateMap(String key, Function0 init, Composer composer2, int i, int i2) {
        Intrinsics.checkNotNullParameter(init, "init");
        // startReplaceableGroup(1967157580) here pairs with endReplaceableGroup() before return; keep them matched.
        composer2.startReplaceableGroup(1967157580);
        // Bit 0 of i2 marks key as omitted, and then null is passed on.
        String str = (i2 & 1) != 0 ? null : key;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1967157580, i, -1, "com.galneto.retail.dravavex.util.StateExtension.rememberSavableSnapshotStateMap (StateExtension.kt:13)");
        }
        SnapshotStateMap stateMap = (SnapshotStateMap) RememberSaveableKt.<SnapshotStateMap>rememberSaveable(new Object[0], createSaver(), str, (Function0<SnapshotStateMap>) init, composer2, ((i << 6) & 896) | 72 | ((i << 6) & 7168), 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer2.endReplaceableGroup();
        return stateMap;
    }
}
