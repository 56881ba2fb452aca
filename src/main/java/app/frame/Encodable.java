/*
 * Implemented by frame classes that turn themselves into one complete byte array.
 */
package app.frame;

public interface Encodable {
    byte[] encode();
}
