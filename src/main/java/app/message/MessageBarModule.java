/*
 * Keeps one MessageBarModule behind a lazily filled ReadOnlyProperty and hands out message
 * repositories. Companion.getInstance reads that property, whose value comes from
 * InstanceFactory.INSTANCE, and createRepository builds a new MessageBus on every call.
 */
package app.message;

import com.galneto.retail.architecture.util.di.SynchronizedLazyKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class MessageBarModule {
    public static final MessageBarModuleCompanion Companion = new MessageBarModuleCompanion(null);
    /**
     * The value source is InstanceFactory.INSTANCE, whose invoke calls the public constructor with
     * a null marker.
     */
    private static final ReadOnlyProperty instanceLazy = SynchronizedLazyKt.synchronizedLazy(InstanceFactory.INSTANCE);

    public static final ReadOnlyProperty getInstanceLazy() {
        return instanceLazy;
    }

    public final MessageBus createRepository() {
        return new MessageBus();
    }

    private MessageBarModule() {
    }

    public MessageBarModule(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class MessageBarModuleCompanion {
        static final KProperty[] instances;

        static {
            KProperty[] properties = new KProperty[1];
            // Single KProperty for the instance property, passed as the property argument when
            // getInstance reads the delegate.
            properties[0] = Reflection.property1(new PropertyReference1Impl(MessageBarModule.MessageBarModuleCompanion.class, "instance", "getInstance()Lcom/galneto/retail/domain/messagebar/MessageBarRepositoryModule;", 0));
            instances = properties;
        }

        private MessageBarModuleCompanion() {
        }

        public MessageBarModuleCompanion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final MessageBarModule getInstance() {
            // Reads the shared delegate instead of constructing, so callers get whatever value
            // instanceLazy holds.
            return (MessageBarModule) MessageBarModule.getInstanceLazy().getValue(this, instances[0]);
        }
    }
}
