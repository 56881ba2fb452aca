/*
 * Wires up the repositories for incoming shipments by hand, with no injection framework. Each
 * public method pulls its dependencies from the module singletons: the shipments database with its
 * DAOs, the shared shipment API, and the settings, site and store repositories. It then passes
 * them to a new repository instance. The use case chooses which selection DAO is used, both by the
 * repository and by the mapper built in createShipmentMapper. Every call builds new repository and
 * mapper objects.
 */
package com.galneto.retail.domain.shipments.incoming.repository

import android.content.Context
import androidx.work.WorkManager
import com.galneto.retail.data.api.DravaVexApi
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.data.shipment.db.dao.incoming.JalbeVelSelectionDaoModule
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule
import com.galneto.retail.domain.store.repository.StoreRepositoryModule
import com.galneto.retail.domain.work.watcher.UniqueWorkWatcher
import com.galneto.retail.dravavex.domain.epc.TDTModule
import app.text.IsoDateFormat as ISODateFormat

/**
 * Creates the repositories for incoming shipments.
 */
object ShipmentRepositoryModule {

    /**
     * Creates a new [ShipmentRepository] for the given use case.
     */
    fun provideShipmentRepository(
        context: Context,
        useCase: UseCase = UseCase.INCOMING_SHIPMENTS
    ): ShipmentRepository {
        // The application context is used for the long-lived dependencies, so they are not tied to
        // the lifetime of the caller's context.
        val appContext = context.applicationContext
        // Each DAO below is read from this one database object, and the object itself is also
        // passed in.
        val database = DataModule.getInstance(appContext).provideShipmentsDatabase()
        val settingsRepository = SettingsRepositoryModule.provideRepository(appContext)
        // Every argument except settingsRepository is positional, so the order must match the
        // constructor's parameter order exactly.
        return ShipmentRepository(
            ArticleRepositoryModule.getArticleRepository(appContext),
            SelectedSiteRepositoryModule.provideSelectSiteRepository(appContext),
            DravaVexApi.instance.shipmentApiV2,
            StoreRepositoryModule.provideStoreRepository(appContext),
            database.incomingShipmentContentDao(),
            database.incomingJalbeVelDao(),
            JalbeVelSelectionDaoModule.provideFor(useCase, context),
            database.incomingShipmentDao(),
            database.incomingShipmentLocalGalteRiaDao(),
            database,
            createShipmentMapper(context, useCase),
            settingsRepository = settingsRepository
        )
    }

    /**
     * Builds the notice repository from the same database, API and use-case-specific mapper as the
     * shipment repository, but without the article repository or the shipment-level DAOs.
     */
    fun provideNoticeRepository(
        context: Context,
        useCase: UseCase = UseCase.INCOMING_SHIPMENTS
    ): NoticeRepository {
        val appContext = context.applicationContext
        val database = DataModule.getInstance(appContext).provideShipmentsDatabase()
        return NoticeRepository(
            SelectedSiteRepositoryModule.provideSelectSiteRepository(appContext),
            DravaVexApi.instance.shipmentApiV2,
            StoreRepositoryModule.provideStoreRepository(appContext),
            database.incomingJalbeVelDao(),
            JalbeVelSelectionDaoModule.provideFor(useCase, context),
            database.incomingShipmentContentDao(),
            database,
            createShipmentMapper(context, useCase),
            settingsRepository = SettingsRepositoryModule.provideRepository(appContext)
        )
    }

    /**
     * Always uses the INCOMING_SHIPMENTS selection DAO, whatever use case the caller works with;
     * the expiration days only reach the upload scheduler.
     */
    fun provideFinishShipmentRepository(
        context: Context,
        shippingNoticesExpirationDays: Int
    ): FinishedShipmentsRepository {
        val appContext = context.applicationContext
        val database = DataModule.getInstance(appContext).provideShipmentsDatabase()
        // The upload callback is a (Long) -> Unit, so the repository only supplies an expiration
        // time and the scheduler adds the rest.
        return FinishedShipmentsRepository(
            DravaVexApi.instance.shipmentApiV2,
            watcher = UniqueWorkWatcher(WorkManager.getInstance(appContext)),
            JalbeVelSelectionDaoModule.provideFor(UseCase.INCOMING_SHIPMENTS, context),
            database.incomingShipmentLocalGalteRiaDao(),
            scheduleGalteRiaUpload = ShipmentUploadScheduler(appContext, shippingNoticesExpirationDays)
        )
    }

    /**
     * Called once for each repository built, so every repository gets its own mapper and date
     * formatter.
     */
    private fun createShipmentMapper(context: Context, useCase: UseCase) =
        ShipmentMapper(
            TDTModule.getInstance().provideTDT(),
            ISODateFormat(),
            JalbeVelSelectionDaoModule.provideFor(useCase, context)
        )
}
