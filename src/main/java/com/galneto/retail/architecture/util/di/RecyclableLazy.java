/*
 * Caches the result of the producer, computed from the input passed to the first get, and returns
 * that same result until recycle clears it. The next get then recomputes the result under the
 * object's lock.
 */
package com.galneto.retail.architecture.util.di;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public abstract class RecyclableLazy<I, T> {
    private final Function1 producer;
    private volatile Object value;
    private Function1 currentProducer;

    public RecyclableLazy(Function1 producer) {
        Intrinsics.checkNotNullParameter(producer, "producer");
        this.producer = producer;
    }

    public final void recycle() {
        synchronized (this) {
            this.value = null;
        }
    }

    @SuppressWarnings("unchecked")
    public final T get(I input) {
        // This is the lock-free fast path: the volatile read sees a value published by another
        // thread's get. Once a value is cached, the input argument is ignored.
        Object current = this.value;
        if (current != null) {
            return (T) current;
        } else {
            synchronized (this) {
                current = this.value;
                if (current == null) {
                    Function1 producer = this.producer;
                    this.currentProducer = producer;
                    Intrinsics.checkNotNull(producer);
                    current = producer.invoke(input);
                    this.value = current;
                    this.currentProducer = null;
                }
            }

            return (T) current;
        }
    }
}
