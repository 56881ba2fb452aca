/*
 * Pairs one IdentifyConfig with one IdentifyInput as an immutable value and rejects a null for
 * either at construction. equals and hashCode delegate to both parts, so equality ignores the
 * input's createdAt because IdentifyInput's own equals does.
 */
package identify;

import kotlin.jvm.internal.Intrinsics;

public final class IdentifyInputModel {
    private final IdentifyConfig config;
    private final IdentifyInput input;

    public IdentifyInputModel(IdentifyConfig identifyConfig, IdentifyInput identifyInput) {
        Intrinsics.checkNotNullParameter(identifyConfig, "config");
        Intrinsics.checkNotNullParameter(identifyInput, "input");
        this.config = identifyConfig;
        this.input = identifyInput;
    }

    public final IdentifyConfig getConfig() {
        return this.config;
    }

    public final IdentifyInput getInput() {
        return this.input;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IdentifyInputModel)) {
            return false;
        }
        IdentifyInputModel identifyInputModel = (IdentifyInputModel) obj;
        if (!Intrinsics.areEqual(this.config, identifyInputModel.config)) {
            return false;
        }
        return Intrinsics.areEqual(this.input, identifyInputModel.input);
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Combines the two part hashes with multiplier 31; both fields are non-null after
        // construction, so no null case is needed.
        return (this.config.hashCode() * 31) + this.input.hashCode();
    }

    @Override // java.lang.Object
    public String toString() {
        IdentifyConfig currentConfig = this.config;
        IdentifyInput currentInput = this.input;
        return "IdentifyInputModel(config=" + currentConfig + ", input=" + currentInput + ")";
    }
}
