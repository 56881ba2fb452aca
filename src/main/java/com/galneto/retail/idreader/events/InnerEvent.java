/*
 * Base type for the native-backed events, where each subclass supplies its own stored handle.
 */
package com.galneto.retail.idreader.events;

public abstract class InnerEvent {
    protected abstract long getNativeHandle();

    public native String toString();
}
