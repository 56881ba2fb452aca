package app.bindings.list;

import Bk.MapsKt;
import Nk.Function2;
import Ok.Intrinsics;
import Ok.Lambda;

import S.SaverScope;

import T.SnapshotStateMap;

final class SaverHolder extends Lambda implements Function2 {
    public static final SaverHolder INSTANCE = new SaverHolder();

    SaverHolder() {
        super(2);
    }

    public final Object saveState(SaverScope $this$Saver, SnapshotStateMap state) {
        Intrinsics.g($this$Saver, "$this$Saver");
        Intrinsics.g(state, "state");
        // ListToStateMap restores only from a List. If this saved form is anything else, restore
        // falls back to SnapshotStateKt.e().
        return MapsKt.A(state);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return saveState((SaverScope) p1, (SnapshotStateMap) p2);
    }
}
