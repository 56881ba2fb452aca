/*
 * Backs a Kotlin property whose value the initializer builds on the first read and then keeps.
 * Reads and writes share one lock, and a write replaces the cached value directly.
 */
package com.galneto.retail.architecture.util.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

import kotlin.reflect.KProperty;

final class SynchronizedLazyDelegate implements ReadWriteProperty {
    private volatile Object value;

    private final Function0 initializer;

    public SynchronizedLazyDelegate(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        this.initializer = initializer;
    }

    @Override
    public Object getValue(Object thisRef, KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        Object current = this.value;
        if (current != null) {
            return current;
        } else {
            synchronized (this) {
                // The value is read again under the lock, so that when two threads race past the
                // fast path only one of them runs the initializer.
                current = this.value;
                if (current == null) {
                    Function0 initializer = this.initializer;
                    current = initializer.invoke();
                    this.value = current;
                }
            }

            return current;
        }
    }

    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        Intrinsics.checkNotNullParameter(property, "property");
        synchronized (this) {
            // Setting null makes the next read run the initializer again.
            this.value = value;
        }
    }
}
