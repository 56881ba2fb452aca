/*
 * Keeps one shared set of three model names, built once at class load and returned as-is by the
 * getter.
 */
package app.rfid8;

import kotlin.collections.SetsKt;

import java.util.Set;

public abstract class SupportedModels {

    private static final Set supportedModels = SetsKt.setOf(new String[]{
            "RFD8500", "RFD40", "RFD90"
    });

    public static final Set getSupportedModels() {
        return supportedModels;
    }
}
