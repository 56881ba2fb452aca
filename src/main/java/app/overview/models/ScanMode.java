package app.overview.models;

import Hk.a_2;
import Hk.b_2;

public enum ScanMode {
    ADD, REMOVE;

    /**
     * Built once from values(), so it keeps the declaration order ADD, REMOVE.
     */
    private static final a_2 entries = b_2.a(values());
}
