/*
 * Subclass of ReaderSourceBase that declares no members of its own.
 */
package app.rfid3;

import app.reader3.ReaderSourceBase;

public final class RfidReaderFailure extends ReaderSourceBase {
}
