/*
 * Builds a ConnectionMessageObserver through one shared instance. Its three inputs are a
 * repository from the MessageBarModule companion instance, a ConnectionStatusSource that
 * ConnectionStatusFactory makes for the given Application, and a shipment repository from
 * ShipmentRepositoryModule.
 */
package app.factory;

import kotlin.jvm.internal.Intrinsics;

import app.connectivity.ConnectionStatusFactory;
import app.connectivity.ConnectionStatusSource;

import app.message.MessageBarModule;

import android.app.Application;

import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule;

public final class ComponentFactory {

    public static final ComponentFactory instance = new ComponentFactory();

    private ComponentFactory() {
    }

    private final ConnectionStatusSource createStorage(Application application) {
        return ConnectionStatusFactory.instance.create(application);
    }

    public final ConnectionMessageObserver createComponent(Application application) {
        // A null application throws here, before any of the three dependencies is requested.
        Intrinsics.checkNotNullParameter(application, "application");
        return new ConnectionMessageObserver(MessageBarModule.Companion.getInstance().createRepository(), this.createStorage(application), ShipmentRepositoryModule.provideShipmentRepository(application));
    }
}
