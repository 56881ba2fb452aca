/*
 * Factory for property delegates: each call wraps the given initializer in a new
 * SynchronizedLazyDelegate with its own cache.
 */
package com.galneto.retail.architecture.util.di;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.properties.ReadWriteProperty;

public abstract class SynchronizedLazyKt {
    public static final ReadWriteProperty synchronizedLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyDelegate(initializer);
    }
}
