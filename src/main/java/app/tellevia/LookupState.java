/*
 * A three-valued lookup status with the constants NONE, UNKNOWN and FOUND.
 */
package app.tellevia;

public enum LookupState {
    NONE,
    UNKNOWN,
    FOUND
}
