/*
 * Immutable value pairing a reader name with whether that reader is supported in the region;
 * equality, hashing and the text form all use both fields.
 */
package app.rfid6;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class RegulationSupportModel {
    private final boolean supportedInRegion;
    private final String readerName;

    public RegulationSupportModel(boolean supportedInRegion, @NotNull String readerName) {
        // Rejects a null name at construction, so readerName is never null and hashCode can call
        // it directly.
        Intrinsics.checkNotNullParameter(readerName, "readerName");
        this.supportedInRegion = supportedInRegion;
        this.readerName = readerName;
    }

    public final String getReaderName() {
        return this.readerName;
    }

    public final boolean isSupportedInRegion() {
        return this.supportedInRegion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof RegulationSupportModel)) {
            return false;
        }

        RegulationSupportModel model = (RegulationSupportModel) other;
        if (this.supportedInRegion != model.supportedInRegion) {
            return false;
        } else if (!Intrinsics.areEqual(this.readerName, model.readerName)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The hash is the flag's hash times 31 plus the name's hash; for example, true and "A"
        // give 1231 * 31 + 65 = 38226.
        return Boolean.hashCode(this.supportedInRegion) * 31 + this.readerName.hashCode();
    }

    @Override
    @NotNull
    public String toString() {
        return "RegulationSupportModel(supportedInRegion=" + this.supportedInRegion + ", readerName=" + this.readerName + ")";
    }
}
