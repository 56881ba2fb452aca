/*
 * Describes a reader by address, name, transport type and a handle obtained through a suspending
 * call.
 */
package app.rfid8;

import kotlin.coroutines.Continuation;
import rfid.reader.TransportType;

public interface RfidDevice {

    String getAddress();

    TransportType getConnectionType();

    Object getHandle(Continuation continuation);

    String getName();
}
