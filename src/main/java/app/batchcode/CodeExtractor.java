/*
 * Extracts a batch code from input text; an implementation may return null.
 */
package app.batchcode;

public interface CodeExtractor {
    String extract(String input);
}
