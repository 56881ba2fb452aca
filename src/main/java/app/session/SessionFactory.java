/*
 * Builds a StoreSyncer from four parts: the organization repository, the network organization API,
 * the store DAO and the shared crash-reporting logger. Every lookup uses the application context
 * rather than the context passed in. Each call returns a new StoreSyncer.
 */
package app.session;

import android.content.Context;

import com.galneto.retail.data.organization.api.OrganizationApiV3;

import app.database.AppDatabases;
import app.storage3.StoreDao;

import client.ApiClient;

import com.galneto.retail.architecture.util.di.RecyclableLazy;
import com.galneto.retail.domain.organization.OrganizationRepository;

import kotlin.jvm.internal.Intrinsics;

import organization.OrganizationProvider;

public final class SessionFactory {
    public static final SessionFactory instance = new SessionFactory();

    private SessionFactory() {
    }

    public final StoreSyncer createSession(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        Context applicationContext = context.getApplicationContext();
        RecyclableLazy factory = OrganizationProvider.FACTORY;
        // Throws NullPointerException if there is no application context, before any dependency is
        // looked up.
        Intrinsics.checkNotNull(applicationContext);

        OrganizationRepository repository = ((OrganizationProvider) factory.get(applicationContext)).createOrganization();
        OrganizationApiV3 organizationApi = ApiClient.Companion.getInstance().getNetworkApi();
        // The DAO comes from the store database of the AppDatabases instance obtained for this
        // application context.
        StoreDao storeDao = ((AppDatabases) AppDatabases.Companion.get(applicationContext)).getStoreDatabase().storeDao();

        return new StoreSyncer(repository, organizationApi, storeDao, app.crashreporting.Logger.LoggerHolder.getInstance());
    }
}
