package rfid4;

import events.HalReader;

import Nk.a_2;
import Nk.l_2;

import Ok.o_2;

import rfid.reader.ReaderDriver;

import jm.T0_2;
import jm.j0_2;

/**
 * Builds a reader for a driver; the driver is passed through {@link #driverMapper} first.
 */
public final class RfidReaderFactory {
    public static final RfidReaderFactory INSTANCE = new RfidReaderFactory();

    private RfidReaderFactory() {
    }

    /**
     * Applied to every driver before it reaches the reader; starts as the identity mapper.
     */
    private static l_2 driverMapper =
            IdentityDriverMapper.INSTANCE;

    public final HalReader create(
            ReaderDriver driver,
            Object owner,
            l_2 postConnect,
            l_2 preDisconnect,
            a_2 postDisconnect
    ) {
        o_2.g(driver, "driver");
        o_2.g(owner, "owner");
        o_2.g(postConnect, "postConnect");
        o_2.g(preDisconnect, "preDisconnect");
        o_2.g(postDisconnect, "postDisconnect");

        // The label joins name and address, e.g. name "x" and address "y" give
        // "RFIDReader.Thread(x;y)".
        j0_2 handlerContext =
                T0_2.b("RFIDReader.Thread(" + driver.getName() + ";" + driver.getAddress() + ")");
        DriverConnection connection = new DriverConnection(
                handlerContext,
                driver,
                postConnect,
                preDisconnect,
                postDisconnect
        );
        // The reader gets the mapped driver while the connection keeps the original; both share
        // handlerContext.
        return new HalReader(
                owner,
                (ReaderDriver) driverMapper.j(driver),
                connection,
                handlerContext,
                null,
                16,
                null);
    }
}
