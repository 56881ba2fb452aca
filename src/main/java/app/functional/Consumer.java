/*
 * Single-argument callback on an untyped object, returning nothing.
 */
package app.functional;

public interface Consumer {
    void accept(Object arg1);
}
