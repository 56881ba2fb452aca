/*
 * Builds a collect session for one shipment from app-level dependencies. It opens the LanvaRia and
 * article repositories, wraps them in a verifier, and hands that verifier to a collect presenter
 * set up for identification. The returned session holds that same verifier, the presenter and an
 * outgoing shipment repository. Once it is built, the session's lifetime is bound to the config's
 * scope.
 */
package app.lanvaria

import android.app.Application
import androidx.lifecycle.LiveData
import app.action.ActionType
import app.article6.ArticleStore
import app.collect.model.CollectUseCase as CollectPresenterFactory
import com.galneto.retail.hal.DeviceManager as DeviceCoordinator
import app.rfid.filter.FilterFactory
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.architecture.util.di.DependencyHolder as ScopedInstanceProvider
import kotlinx.coroutines.flow.Flow
import shipment.identifier.ShipmentIdentifier
import shipment2.ShipmentFactory

/**
 * Builds a [ShipmentCollectSession] from a [Config] and limits its lifetime to the
 * config's scope.
 */
object SessionInitializer : ScopedInstanceProvider<ShipmentCollectSession>() {

    /**
     * The scope, device manager, connected reader and both flows go unchanged into the presenter
     * config; app is also used to open the repositories and to bind the session's lifetime.
     */
    data class Config(
        val shipmentIdentifier: ShipmentIdentifier,
        val app: Application,
        val scope: Set<*>,
        val deviceManager: DeviceCoordinator,
        val connectedReader: LiveData<*>,
        val scanners: Flow<*>,
        val readers: Flow<*>,
    )

    suspend fun initialize(config: Config): ShipmentCollectSession {
        val lanvaRiaRepository = LanvaRiaRepositoryModule.provideLanvaRiaRepository(config.app)
        val articleRepository = ArticleStore.instance.getDatabase(config.app)

        /**
         * One verifier instance is shared: it is the presenter's only verifier and is also stored
         * on the returned session.
         */
        val verifier = LanvaRiaVerifier(lanvaRiaRepository, articleRepository)

        /**
         * Configured for IDENTIFY with a list filter built from an empty list and a repeat delay
         * of 10_000 ms, which is 10 seconds.
         */
        val collectPresenter = CollectPresenterFactory.create(
            CollectPresenterFactory.Config(
                app = config.app,
                scope = config.scope,
                deviceManager = config.deviceManager,
                connectedReader = config.connectedReader,
                scanners = config.scanners,
                readers = config.readers,
                actionType = ActionType.IDENTIFY,
                filter = FilterFactory.createListFilter(emptyList()),
                repeatDelayMillis = 10_000,
                verifiers = listOf(verifier),
            )
        )

        val outgoingShipmentRepository = ShipmentFactory.createShipmentsContext(config.app.applicationContext)

        /**
         * Binding happens in also, after construction, so the caller gets the very instance that
         * was registered against config.scope.
         */
        return ShipmentCollectSession(
            verifier = verifier,
            collectPresenter = collectPresenter,
            outgoingShipmentRepository = outgoingShipmentRepository,
        ).also { limitInstanceLifetimeToScope(config.app, it, config.scope) }
    }
}
