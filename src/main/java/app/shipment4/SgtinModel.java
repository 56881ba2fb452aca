/*
 * Wraps a single SGTIN string as a value object. The constructor throws on a null argument, equals
 * and hashCode both use only that string so equal text matches in sets and maps, and toString
 * prints it in data-class form.
 */
package app.shipment4;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * One SGTIN of an outgoing shipment; equality is by the SGTIN string.
 */
public final class SgtinModel {
    @NotNull
    private final String sgtin;

    public SgtinModel(@NotNull String sgtin) {
        Intrinsics.checkNotNullParameter(sgtin, "sgtin");
        this.sgtin = sgtin;
    }

    @NotNull
    public final String getSgtin() {
        return this.sgtin;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        // The class is final, so no subclass instance can compare equal here.
        return other instanceof SgtinModel && Intrinsics.areEqual(this.sgtin, ((SgtinModel) other).sgtin);
    }

    @Override
    public int hashCode() {
        return this.sgtin.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "SgtinModel(sgtin=" + this.sgtin + ')';
    }
}
