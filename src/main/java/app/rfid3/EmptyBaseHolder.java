/*
 * Final subclass of ReaderSourceBase that adds no members of its own.
 */
package app.rfid3;

import app.reader3.ReaderSourceBase;

public final class EmptyBaseHolder extends ReaderSourceBase {
}
