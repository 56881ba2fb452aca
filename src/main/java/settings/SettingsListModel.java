/*
 * Immutable setting entry of non-null key, value and the origin that set it, with equality,
 * hashing and text built from all three fields.
 */
package settings;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.settings.storage.model.SetBy;

public final class SettingsListModel {

    private final String key;

    private final String value;

    private final SetBy setBy;

    public SettingsListModel(String key, String value, SetBy setBy) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        Intrinsics.checkNotNullParameter(setBy, "setBy");
        this.key = key;
        this.value = value;
        this.setBy = setBy;
    }

    public final String getKey() {
        return this.key;
    }

    public final String getValue() {
        return this.value;
    }

    public final SetBy getSetBy() {
        return this.setBy;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SettingsListModel)) {
            return false;
        }
        SettingsListModel that = (SettingsListModel) other;
        // Fields are compared in order and the first mismatch returns false.
        if (!Intrinsics.areEqual(this.key, that.key)) {
            return false;
        }
        return Intrinsics.areEqual(this.value, that.value) && this.setBy == that.setBy;
    }

    @Override
    public int hashCode() {
        // Combines the same three fields equals uses with the usual multiplier of 31, so equal
        // models hash equally.
        return (((this.key.hashCode() * 31) + this.value.hashCode()) * 31) + this.setBy.hashCode();
    }

    @Override
    public String toString() {
        // e.g. key "a" and value "b" render as SettingsListModel(key=a, value=b, setBy=...) with
        // setBy's own text.
        return "SettingsListModel(key=" + this.key + ", value=" + this.value + ", setBy=" + this.setBy + ")";
    }
}
