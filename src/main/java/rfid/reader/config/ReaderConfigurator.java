/*
 * Base for per-model reader setup. It holds the reader and offers configure plus three key-layout
 * hooks, all empty here, so subclasses override only what their model needs.
 */
package rfid.reader.config;

import kotlin.jvm.internal.Intrinsics;

import com.zebra.rfid.api3.InvalidUsageException;
import com.zebra.rfid.api3.OperationFailureException;
import com.zebra.rfid.api3.RFIDReader;

public abstract class ReaderConfigurator {

    public ReaderConfigurator(RFIDReader reader) {
        Intrinsics.checkNotNullParameter(reader, "reader");

        this.reader = reader;
    }

    private final RFIDReader reader;

    protected final RFIDReader getReader() {
        return reader;
    }

    public void configure() throws InvalidUsageException, OperationFailureException {}

    public void applySledKeylayout() {}

    public void applyRfidKeylayout() {}

    public void restoreKeylayout() {}
}
