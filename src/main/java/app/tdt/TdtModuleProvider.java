package app.tdt;

import Ak.Lazy;
import Ak.h_2;

import Ok.DefaultConstructorMarker;
import Ok.I_2;
import Ok.s_2;

import Rk.e_2;

import Vk.j_2;

import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;

/**
 * getInstance returns the provider ModuleFactory builds through moduleLazy.
 */
public final class TdtModuleProvider {

    public static final Companion Companion = new Companion(null);
    private static final e_2 moduleLazy = SynchronizedLazyKt.singleton(ModuleFactory.INSTANCE);

    private final Lazy implLazy = h_2.b(ImplFactory.INSTANCE);

    /**
     * Lets ModuleFactory construct despite the private no-arg constructor; the marker is ignored.
     */
    public TdtModuleProvider(DefaultConstructorMarker marker) {
        this();
    }

    public static final e_2 getModuleLazy() {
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

    /**
     * Setters called on the returned module change state held by this provider.
     */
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
            return (TdtModuleProvider) TdtModuleProvider.getModuleLazy().a(this, properties[0]);
        }

        /**
         * Only used as the descriptor argument in getInstance.
         */
        static final j_2[] properties = {I_2.e(new s_2(Companion.class,
                "instance",
                "getInstance()Lcom/galneto/retail/dravavex/domain/epc/TDTModule;", 0))};
    }

}
