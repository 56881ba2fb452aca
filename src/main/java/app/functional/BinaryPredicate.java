/*
 * Two-argument boolean test over untyped objects.
 */
package app.functional;

public interface BinaryPredicate {
    boolean test(Object arg1, Object arg2);
}
