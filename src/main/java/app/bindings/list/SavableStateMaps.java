package app.bindings.list;

import I.Composer;
import I.ComposerKt;

import Nk.Function0;
import Ok.Intrinsics;

import S.RememberSaveableKt;
import S.Saver;
import S.SaverKt;

import T.SnapshotStateMap;

public final class SavableStateMaps {
    public static final SavableStateMaps INSTANCE = new SavableStateMaps();

    private SavableStateMaps() {
    }

    /**
     * SaverHolder saves and ListToStateMap restores, so the two formats must stay compatible.
     */
    private final Saver createSaver() {
        return SaverKt.a(SaverHolder.INSTANCE, ListToStateMap.INSTANCE);
    }

    public final SnapshotStateMap rememberSavableSnapshotStateMap(String key, Function0 init, Composer composer2, int i, int i2) {
        Intrinsics.g(init, "init");
        // e(1967157580) here pairs with N() before return; keep them matched.
        composer2.e(1967157580);
        // Bit 0 of i2 marks key as omitted, and then null is passed on.
        String str = (i2 & 1) != 0 ? null : key;
        if (ComposerKt.G()) {
            ComposerKt.S(1967157580, i, -1, "com.galneto.retail.dravavex.util.StateExtension.rememberSavableSnapshotStateMap (StateExtension.kt:13)");
        }
        SnapshotStateMap stateMap = (SnapshotStateMap) RememberSaveableKt.b(new Object[0], createSaver(), str, init, composer2, ((i << 6) & 896) | 72 | ((i << 6) & 7168), 0);
        if (ComposerKt.G()) {
            ComposerKt.R();
        }
        composer2.N();
        return stateMap;
    }
}
