/*
 * Zero-argument Kotlin function that returns the string captured at construction on each invoke,
 * so a fixed value can act as a supplier.
 */
package com.galneto.retail.domain.destroy.passwords;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KeySupplier extends Lambda implements Function0 {
    final String $secret;

    KeySupplier(String secret) {
        super(0);
        this.$secret = secret;
    }

    @Override
    public final String invoke() {
        return this.$secret;
    }
}
