/*
 * Pairs a required id with an optional external reference, with equality and hashing taken over
 * both fields.
 */
package app.shipment4;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class CreateShipmentModel {
    @NotNull
    private final String id;
    @Nullable
    private final String externalRef;

    @Override
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof CreateShipmentModel)) {
            return false;
        } else {
            CreateShipmentModel otherModel = (CreateShipmentModel)other;
            if (!Intrinsics.areEqual(this.id, otherModel.id)) {
                return false;
            } else {
                // areEqual treats two null references as equal, so models with the same id and no
                // reference compare equal.
                return Intrinsics.areEqual(this.externalRef, otherModel.externalRef);
            }
        }
    }

    @NotNull
    public final String getId() {
        return this.id;
    }

    @Nullable
    public final String getExternalRef() {
        return this.externalRef;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes with multiplier 31, and a null reference contributes 0. Example:
        // CreateShipmentModel("a", null) hashes to "a".hashCode() * 31 = 97 * 31 = 3007.
        return this.id.hashCode() * 31 + (this.externalRef == null ? 0 : this.externalRef.hashCode());
    }

    @Override
    @NotNull
    public String toString() {
        return "CreateShipmentModel(id=" + this.id + ", externalRef=" + this.externalRef + ')';
    }

    public CreateShipmentModel(@NotNull String id, @Nullable String externalRef) {
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.externalRef = externalRef;
    }
}
