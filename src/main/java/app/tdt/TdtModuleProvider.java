/*
 * Keeps one process-wide TdtModuleProvider, created on the first getInstance() by a synchronized
 * lazy over ModuleFactory. Each provider holds one TdtModuleImpl, created on the first getModule()
 * by a Kotlin lazy over ImplFactory. Every caller of getInstance().getModule() therefore shares
 * the same module, and a setAidc or setCplp call on it affects them all.
 */
package app.tdt;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference1Impl;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty1;

import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;

public final class TdtModuleProvider {

    public static final Companion Companion = new Companion(null);
    private static final ReadOnlyProperty moduleLazy = SynchronizedLazyKt.synchronizedLazy(ModuleFactory.INSTANCE);

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first calls still create a single
     * TdtModuleImpl.
     */
    private final Lazy implLazy = LazyKt.lazy(ImplFactory.INSTANCE);

    public TdtModuleProvider(DefaultConstructorMarker marker) {
        this();
    }

    public static final ReadOnlyProperty getModuleLazy() {
        return moduleLazy;
    }

    public static final TdtModuleProvider getInstance() {
        return Companion.getInstance();
    }

    private TdtModuleProvider() {
        // Empty
    }

    private final TdtModuleImpl getImpl() {
        return (TdtModuleImpl) implLazy.getValue(); // new TdtModuleImpl() with lazy instance
    }

    public final TdtModule getModule() {
        return getImpl();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
            // Empty
        }

        public final TdtModuleProvider getInstance() {
            return (TdtModuleProvider) TdtModuleProvider.getModuleLazy().getValue(this, properties[0]);
        }

        /**
         * Property reference passed to the delegate's getValue, as Kotlin property delegation
         * requires.
         */
        static final KProperty1[] properties = {Reflection.property1(new PropertyReference1Impl(Companion.class,
                "instance",
                "getInstance()Lcom/galneto/retail/dravavex/domain/epc/TDTModule;", 0))};
    }

}
