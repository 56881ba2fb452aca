/*
 * Adapts a Zebra ReaderDevice to RfidDevice by copying its name, model and address once at
 * construction. The transport type is always DIRECT, and getHandle hands back the wrapped device
 * itself.
 */
package app.rfid8;

import com.zebra.rfid.api3.ReaderDevice;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import rfid.reader.TransportType;

public final class ZebraReaderDevice implements RfidDevice {
    private final String address;
    private final ReaderDevice device;
    private final TransportType connectionType;
    private final String name;
    private final String model;

    public ZebraReaderDevice(ReaderDevice readerDevice) {
        Intrinsics.checkNotNullParameter(readerDevice, "readerDevice");
        this.device = readerDevice;
        String name = readerDevice.getName();
        // Each Kotlin check throws if the reader reports a null name or address, so construction
        // fails rather than storing null.
        Intrinsics.checkNotNullExpressionValue(name, "getName(...)");
        // Strip the "::" separator from the reported device name
        this.name = kotlin.text.StringsKt.D(name, "::", "", false, 4, null);
        String name1 = readerDevice.getName();
        Intrinsics.checkNotNullExpressionValue(name1, "getName(...)");
        // The model is derived from the raw reported name, before the "::" removal applied to the
        // stored name.
        this.model = ReaderMappingsKt.modelPrefix(name1);
        this.connectionType = TransportType.DIRECT;
        String address = readerDevice.getAddress();
        Intrinsics.checkNotNullExpressionValue(address, "getAddress(...)");
        this.address = address;
    }

    @Override
    public String getAddress() {
        return this.address;
    }

    @Override
    public Object getHandle(Continuation continuation) {
        // The continuation is ignored and the device is returned directly, so a suspending caller
        // receives it without ever suspending.
        return this.device;
    }

    @Override
    public TransportType getConnectionType() {
        return this.connectionType;
    }

    @Override
    public String getName() {
        return this.name;
    }
}
