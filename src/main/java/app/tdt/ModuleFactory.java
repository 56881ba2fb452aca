/*
 * Zero-argument Kotlin function that returns a new TdtModuleProvider on each invoke;
 * TdtModuleProvider hands it to synchronizedLazy to make its shared instance.
 */
package app.tdt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

final class ModuleFactory extends Lambda implements Function0 {
    public static final ModuleFactory INSTANCE = new ModuleFactory();
    ModuleFactory() {
        super(0);
    }

    @Override
    public final TdtModuleProvider invoke() {
        return new TdtModuleProvider(null);
    }
}
