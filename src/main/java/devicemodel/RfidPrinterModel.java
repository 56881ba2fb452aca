/*
 * Immutable description of a printer: connection type, name, dpi, address, port and status port,
 * where every field may be null. A no-argument constructor and a mask-driven constructor let
 * callers leave any field null. equals, hashCode and toString cover all six fields.
 */
package devicemodel;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.printer.Printer;

public final class RfidPrinterModel {
    private final String address;
    private final Integer dpi;
    private final String name;
    private final Integer port;
    private final Integer statusPort;
    private final Printer.ConnectionType type;

    /**
     * Stores the arguments without any check, so nulls and any integer values for dpi or the ports
     * are accepted.
     */
    public RfidPrinterModel(Printer.ConnectionType type, String name, Integer dpi, String address, Integer port, Integer statusPort) {
        this.type = type;
        this.name = name;
        this.dpi = dpi;
        this.address = address;
        this.port = port;
        this.statusPort = statusPort;
    }

    /** All six fields null, as the Kotlin default arguments give. */
    public RfidPrinterModel() {
        this(null, null, null, null, null, null);
    }

    // Bits of mask mark the arguments that fall back to null
    public RfidPrinterModel(Printer.ConnectionType connectionType, String name, Integer dpi, String address, Integer port, Integer statusPort, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : connectionType, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : dpi, (mask & 8) != 0 ? null : address, (mask & 16) != 0 ? null : port, (mask & 32) != 0 ? null : statusPort);
    }

    public final String getAddress() {
        return this.address;
    }

    public final Integer getDpi() {
        return this.dpi;
    }

    public final String getName() {
        return this.name;
    }

    public final Integer getPort() {
        return this.port;
    }

    public final Integer getStatusPort() {
        return this.statusPort;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RfidPrinterModel)) {
            return false;
        }
        RfidPrinterModel o = (RfidPrinterModel) other;
        // The connection type is compared by reference rather than with areEqual, and two null
        // types compare equal.
        if (this.type != o.type) {
            return false;
        }
        if (!Intrinsics.areEqual(this.name, o.name)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.dpi, o.dpi)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.address, o.address)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.port, o.port)) {
            return false;
        }
        return Intrinsics.areEqual(this.statusPort, o.statusPort);
    }

    public int hashCode() {
        Printer.ConnectionType connectionType = this.type;
        // Each null field adds 0 before the next multiplication by 31. A model with every field
        // null therefore hashes to 0.
        int result = connectionType == null ? 0 : connectionType.hashCode();
        int i = result * 31;
        String name = this.name;
        int withName = (i + (name == null ? 0 : name.hashCode())) * 31;
        Integer dpi = this.dpi;
        int withDpi = (withName + (dpi == null ? 0 : dpi.hashCode())) * 31;
        String address = this.address;
        int withAddress = (withDpi + (address == null ? 0 : address.hashCode())) * 31;
        Integer port = this.port;
        int withPort = (withAddress + (port == null ? 0 : port.hashCode())) * 31;
        Integer statusPort = this.statusPort;
        return withPort + (statusPort != null ? statusPort.hashCode() : 0);
    }

    public String toString() {
        return "RfidPrinterModel(type=" + this.type + ", name=" + this.name + ", dpi=" + this.dpi + ", address=" + this.address + ", port=" + this.port + ", statusPort=" + this.statusPort + ")";
    }
}
