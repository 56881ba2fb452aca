/*
 * Zero-argument function that returns a fresh random UUID string on every call, with one shared
 * INSTANCE serving all callers.
 */
package com.galneto.retail.dravavex.hal.legacy;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import java.util.UUID;

final class RandomUuidSupplier extends Lambda implements Function0 {
    public static final RandomUuidSupplier INSTANCE = new RandomUuidSupplier();

    RandomUuidSupplier() {
        super(0);
    }

    @Override
    public final String invoke() {
        return UUID.randomUUID().toString();
    }
}
