/*
 * Abstract source of a LocationRepository with one shared instance reached through getInstance:
 * the static accessor reads instanceFactory, a read-only property that synchronizedLazy builds
 * from DefaultFactory, passing its own KProperty descriptor, and casts the result.
 */
package app.location;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import kotlin.properties.ReadOnlyProperty;

import kotlin.reflect.KProperty;

public abstract class LocationProvider {
    public abstract LocationRepository createRepository();

    public static final Accessor accessor = new Accessor((DefaultConstructorMarker) null);
    private static final ReadOnlyProperty instanceFactory = com.galneto.retail.architecture.util.di.SynchronizedLazyKt.synchronizedLazy(DefaultFactory.instance);

    public static final ReadOnlyProperty getInstanceFactory() {
        return instanceFactory;
    }

    public static final class Accessor {
        /**
         * Descriptor handed to getValue as the property being read; getInstance always uses index
         * 0.
         */
        static final KProperty[] delegates = {Reflection.property1(new PropertyReference1Impl(Accessor.class, "instance", "getInstance()Lcom/galneto/retail/dravavex/domain/LocationProviderModule;", 0))};

        public Accessor(DefaultConstructorMarker defaultConstructorMarker) {
            // The marker argument is ignored and the call goes to the private constructor.
            this();
        }

        private Accessor() {
        }

        public final LocationProvider getInstance() {
            return (LocationProvider) LocationProvider.getInstanceFactory().getValue(this, delegates[0]);
        }
    }

    public static final LocationProvider getInstance() {
        return accessor.getInstance();
    }
}
