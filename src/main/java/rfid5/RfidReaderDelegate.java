/*
 * Base for readers that run commands on an RfidReaderFirmware. The same firmware goes to
 * RfidReaderWrapper through super and is also kept here for the three core methods. Status and
 * config are read straight from the firmware. execute wraps the firmware call in a lambda and
 * converts it to a ReactiveStream through RxInteropAdapter.
 */
package rfid5;

import app.flow3.RxInteropAdapter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import reactive.ReactiveStream;

import reader2.FirmwareVersion;

import source.ReaderInput;

import stream.DataStream;

public abstract class RfidReaderDelegate extends RfidReaderWrapper implements RfidReaderCore {
    private final RfidReaderFirmware firmware;

    final class ExecuteCall extends Lambda implements Function0 {
        final ReaderInput source;

        ExecuteCall(ReaderInput source) {
            super(0);
            this.source = source;
        }

        @Override // kotlin.jvm.functions.Function0
        public final DataStream invoke() {
            // Runs only when the adapter invokes this lambda, not when execute itself is called.
            return RfidReaderDelegate.this.firmware.execute(this.source);
        }
    }

    public RfidReaderDelegate(RfidReaderFirmware rfidReaderFirmware) {
        super(rfidReaderFirmware);
        this.firmware = rfidReaderFirmware;
    }

    @Override // rfid5.RfidReaderCore
    public ReactiveStream execute(ReaderInput source) {
        return RxInteropAdapter.toObservable(new ExecuteCall(source));
    }

    @Override // rfid5.RfidReaderCore
    public FirmwareVersion getStatus() {
        return this.firmware.getStatus();
    }

    @Override // rfid5.RfidReaderCore
    public FirmwareVersion getConfig() {
        return this.firmware.getConfig();
    }
}
