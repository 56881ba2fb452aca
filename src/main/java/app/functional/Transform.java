/*
 * Maps one untyped object to another untyped result.
 */
package app.functional;

public interface Transform {
    Object apply(Object arg1);
}
