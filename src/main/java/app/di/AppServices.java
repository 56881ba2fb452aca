/*
 * Assembles the app's LocalDataStore from the shared AppDatabases, the ArticleStore repository and
 * a database-health object. createServices pulls DAOs from each database and passes them
 * positionally. The shipments and observation databases are read once into locals and supply
 * several DAOs each. The trailing mask and marker select LocalDataStore's default-arguments
 * constructor, which uses declared defaults for the parameters the mask flags.
 */
package app.di;

import android.app.Application;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import com.galneto.retail.data.observation.db.ObservationDatabase;
import com.galneto.retail.data.shipment.db.ShipmentsDatabase;

import app.database.AppDatabases;

import databasemapping.DatabaseDetailsMapper;

import app.database2.DatabaseHealthFactory;

public final class AppServices {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final AppServices instance = new AppServices();

    /**
     * Argument positions must match LocalDataStore's parameter order exactly, because many
     * neighbouring parameters are DAOs. A swap would surface as a type error, or silently if two
     * parameter types match.
     */
    public LocalDataStore createServices(Application app) {
        AppDatabases d = AppDatabases.Companion.getInstance(app);
        ArticleRepositoryImpl db = ArticleStore.instance.getDatabase(app);
        ShipmentsDatabase sd = d.getShipmentsDatabase2();
        ObservationDatabase od = d.getObservationDatabase2();

        return new LocalDataStore(
                db,

                d.getGardaVioDatabase2().getGardaVioDao(),
                d.getExpectedStockDatabase2().getExpectedStockDao(),
                d.getSyncErrorLogDatabase().getSyncErrorLogDao(),
                d.getSearchListDatabase2().getSearchListDao(),
                d.getOrganizationDatabase2().getOrganizationDao(),

                sd.getLanvaRiaItemDao(),
                sd.getParcelDao(),
                sd.getLanvaRiaDao(),
                sd.getLanvaRiaLinkDao(),
                sd.getDestinationDao(),
                sd.getSendShipmentDao(),
                sd.getShipmentDao(),
                sd.getShipmentTypeItemDao(),
                sd.getShipmentTypeDao(),
                sd.getShipmentTypeLinkDao(),
                od.observationDao(),

                d.getCaptureDatabase2().getCaptureDao(),
                null,

                DatabaseHealthFactory.instance.create(app),
                d.getStoreDatabase2().getStoreDao(),
                new DatabaseDetailsMapper(),
                d.getDravaVexDatabase2().getDravaVexDao(),
                d.getPrintDatabase2().getPrintDao(),
                null,
                // default-arguments mask and marker
                17039360,
                null
        );
    }

    /**
     * Private so callers go through instance.
     */
    private AppServices() {
    }
}
