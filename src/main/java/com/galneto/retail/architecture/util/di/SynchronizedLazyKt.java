package com.galneto.retail.architecture.util.di;

import functions.Function0;

import internal.Intrinsics;

import properties.SingletonProvider;

public abstract class SynchronizedLazyKt {
    /**
     * Each call makes a separate delegate with its own cached value.
     */
    public static final SingletonProvider synchronizedLazy(Function0 initializer) {
        Intrinsics.checkNotNullParameter(initializer, "initializer");
        return new SynchronizedLazyDelegate(initializer);
    }
}
