/*
 * Builds a DiagnosticsRepository from the article repository, DAOs drawn from the app's databases
 * through DataModule, a validation DAO and two new mapper instances. Each call constructs a new
 * repository and new mappers; the databases come from DataModule's provide methods. Ten of the
 * DAOs come from the shipments database.
 */
package com.galneto.retail.domain.diagnostics

import android.app.Application
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.diagnostics.db.DatabaseDiagnosticsModule
import com.galneto.retail.data.observation.db.ObservationDatabase
import com.galneto.retail.data.shipment.db.ShipmentsDatabase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.CachedArticleRepository
import com.galneto.retail.domain.diagnostics.mapper.DatabaseDetailsMapper
import com.galneto.retail.domain.capture.mapper.CaptureMapper

object DiagnosticsRepositoryModule {

    /**
     * The shipments and observation databases are fetched once into locals and then reused for
     * their DAOs below.
     */
    fun getDiagnosticsRepository(app: Application): DiagnosticsRepository {
        val dataModule = DataModule.getInstance(app)
        // The repository is typed as CachedArticleRepository, so DiagnosticsRepository receives
        // that concrete type.
        val articleRepository: CachedArticleRepository = ArticleRepositoryModule.getArticleRepository(app)
        // This one instance supplies ten DAOs, from shipmentDao through
        // incomingShipmentLocalGalteRiaDao.
        val shipmentsDatabase: ShipmentsDatabase = dataModule.provideShipmentsDatabase()
        val observationDatabase: ObservationDatabase = dataModule.provideObservationDatabase()
        // Arguments are passed by position, so their order must match the DiagnosticsRepository
        // constructor exactly.
        return DiagnosticsRepository(
                articleRepository,
                dataModule.provideGardaVioDatabase().dao(),
                dataModule.provideExpectedStockDatabase().expectedStockDao(),
                dataModule.provideQueuedMessagesDatabase().queuedMessageDao(),
                dataModule.provideSearchListDatabase().searchListsDao,
                dataModule.provideOrganizationDatabase().organizationDao(),
                shipmentsDatabase.shipmentDao(),
                shipmentsDatabase.shipmentSummaryDao(),
                shipmentsDatabase.lanvaRiaDao(),
                shipmentsDatabase.shipmentSgtinDao(),
                shipmentsDatabase.destinationDao(),
                shipmentsDatabase.shipmentTypesDao(),
                shipmentsDatabase.incomingJalbeVelDao(),
                shipmentsDatabase.incomingShipmentDao(),
                shipmentsDatabase.incomingShipmentContentDao(),
                shipmentsDatabase.incomingShipmentLocalGalteRiaDao(),
                observationDatabase.observationDao,
                dataModule.provideCaptureDatabase().captureDao(),
                CaptureMapper(),
                DatabaseDiagnosticsModule.provideValidationDao(app),
                dataModule.provideStoreDatabase().storeDao(),
                DatabaseDetailsMapper(),
                DataModule.getInstance(app).provideDravaVexLegacyDatabase().siteDao(),
                DataModule.getInstance(app).provideDravaVexLegacyDatabase().printJobDao()
        )
    }
}
