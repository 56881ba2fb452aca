/*
 * An immutable value describing a selected reader: its Bluetooth address, connector type and scan
 * form factor, all required to be non-null. Equality and hashing cover all three fields, so a
 * model saved by BluetoothConnectionPreferences and read back with the same values compares equal
 * to the original.
 */
package reader.selection;

import app.reader3.ReaderType;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import reader2.ReaderConstants;

public final class SelectedReaderModel {
    private final String address;
    private final ReaderType connectorType;
    private final ReaderConstants.ScanTarget formFactor;

    public SelectedReaderModel(String address, ReaderType connectorType, ReaderConstants.ScanTarget formFactor) {
        Intrinsics.checkNotNullParameter(address, "address");
        Intrinsics.checkNotNullParameter(connectorType, "connectorType");
        Intrinsics.checkNotNullParameter(formFactor, "formFactor");
        this.address = address;
        this.connectorType = connectorType;
        this.formFactor = formFactor;
    }

    public final String getAddress() {
        return this.address;
    }

    public final ReaderType getConnectorType() {
        return this.connectorType;
    }

    public final ReaderConstants.ScanTarget getFormFactor() {
        return this.formFactor;
    }

    public final boolean hasAddress() {
        // Blank means empty or whitespace only, so an address made of spaces counts as absent.
        // This is the check that makes hasReconnectableReader refuse such a reader.
        return !StringsKt.isBlank(this.address);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectedReaderModel)) {
            return false;
        }
        SelectedReaderModel other = (SelectedReaderModel) obj;
        if (!Intrinsics.areEqual(address, other.address)) {
            return false;
        }
        // Enum constants are singletons, so identity comparison is enough for both enum fields.
        if (connectorType != other.connectorType) {
            return false;
        }
        return formFactor == other.formFactor;
    }

    public int hashCode() {
        // Equals (address.hashCode() * 31 + connectorType.hashCode()) * 31 +
        // formFactor.hashCode(). It uses the same three fields as equals, so equal models always
        // hash alike.
        return formFactor.hashCode() + ((connectorType.hashCode() + (address.hashCode() * 31)) * 31);
    }

    public String toString() {
        return "SelectedReaderModel(address=" + this.address + ", connectorType=" + this.connectorType + ", formFactor=" + this.formFactor + ")";
    }
}
