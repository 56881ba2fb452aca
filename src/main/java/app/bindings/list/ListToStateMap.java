package app.bindings.list;

import I.SnapshotStateKt;

import Nk.Function1;
import Ok.Intrinsics;
import Ok.Lambda;

import T.SnapshotStateMap;

import java.util.List;

final class ListToStateMap extends Lambda implements Function1 {
    public static final ListToStateMap INSTANCE = new ListToStateMap();

    ListToStateMap() {
        super(1);
    }

    @Override
    public final SnapshotStateMap invoke(Object it) {
        SnapshotStateMap restored;
        Intrinsics.g(it, "value");
        // A non-List value, or a list for which n() gives null, falls back to e() rather than
        // returning null.
        List list = it instanceof List ? (List) it : null;
        SnapshotStateMap mapOf = (list == null || (restored = SnapshotStateKt.n(list)) == null) ? null : restored;
        if (mapOf == null) {
            return SnapshotStateKt.e();
        }
        return mapOf;
    }
}
