/*
 * Final, instantiable ReaderSourceBase that adds nothing of its own.
 */
package app.reader3;

public final class ReaderSourceStub extends ReaderSourceBase {
}
