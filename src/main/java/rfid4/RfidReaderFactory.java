/*
 * Assembles a HalReader for an RFID driver that runs on its own thread. It creates a single-thread
 * coroutine dispatcher named after the driver and builds a DriverConnection from that dispatcher,
 * the driver and the three connect and disconnect callbacks. The reader then gets the owner, the
 * mapped driver, the connection and the same dispatcher.
 */
package rfid4;

import events.HalReader;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import rfid.reader.ReaderDriver;

import kotlinx.coroutines.ThreadPoolDispatcherKt;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

/**
 * Builds a reader for a driver; the driver is passed through {@link #driverMapper} first.
 */
public final class RfidReaderFactory {
    public static final RfidReaderFactory INSTANCE = new RfidReaderFactory();

    private RfidReaderFactory() {
    }

    private static Function1 driverMapper =
            IdentityDriverMapper.INSTANCE;

    public final HalReader create(
            ReaderDriver driver,
            Object owner,
            Function1 postConnect,
            Function1 preDisconnect,
            Function0 postDisconnect
    ) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(postConnect, "postConnect");
        Intrinsics.checkNotNullParameter(preDisconnect, "preDisconnect");
        Intrinsics.checkNotNullParameter(postDisconnect, "postDisconnect");

        // Each call starts a new thread, named for example RFIDReader.Thread(R1;00:11) for a
        // driver named R1 at address 00:11, and kotlinx keeps that thread until close() is called
        // on the dispatcher.
        ExecutorCoroutineDispatcher handlerContext =
                ThreadPoolDispatcherKt.newSingleThreadContext("RFIDReader.Thread(" + driver.getName() + ";" + driver.getAddress() + ")");
        DriverConnection connection = new DriverConnection(
                handlerContext,
                driver,
                postConnect,
                preDisconnect,
                postDisconnect
        );
        // The connection gets the driver as passed, while the reader gets driverMapper's result;
        // with the default identity mapper both hold the same object.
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
