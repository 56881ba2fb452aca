package app.stock2;

import kotlin.jvm.internal.Intrinsics;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Maps a GTIN to its corresponding code.
 *
 * Backed by a [ConcurrentHashMap] so it can be read and written concurrently.
 */
public final class GtinCodeMap {

    /**
     * Keyed by GTIN. A later putCode for the same GTIN replaces the code stored earlier.
     */
    private final ConcurrentHashMap codes = new ConcurrentHashMap();

    /**
     * Stores a relation between current [gtin] and [code].
     */
    public final void putCode(String gtin, String code) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(code, "code");
        codes.put(gtin, code);
    }

    /**
     * Returns the code in relation to the current [gtin] or null if none is found.
     */
    public final String findCode(String gtin) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        // Null means no code has been stored for this GTIN.
        return (String) codes.get(gtin);
    }
}
