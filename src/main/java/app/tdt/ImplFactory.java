/*
 * Zero-argument Kotlin function that returns a new TdtModuleImpl on each invoke; TdtModuleProvider
 * passes it to lazy, so each provider makes one.
 */
package app.tdt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ImplFactory extends Lambda implements Function0 {
    public static final ImplFactory INSTANCE = new ImplFactory();

    ImplFactory() {
        super(0);
    }

    @Override
    public final TdtModuleImpl invoke() {
        return new TdtModuleImpl();
    }
}
