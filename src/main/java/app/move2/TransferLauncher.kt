/*
 * Assembles a move session from one Config. execute reads settings and builds a refill filter that
 * is shared by the collect use case and the returned StatusLoader. It then picks the finalizer by
 * refill type and registers the session against the configured scope.
 */
package app.move2

import android.app.Application
import androidx.lifecycle.LiveData
import app.action.ActionType
import app.collect.model.CollectUseCase
import com.galneto.retail.hal.DeviceManager
import app.gtin4.MoveGtinWhitelist
import app.mode.StatusLoader
import app.rfid.filter.FilterFactory
import app.tagging.DataSource
import bibs.BibsSource
import app.settings2.SettingsModule
import app.shipment.incoming.ShipmentRepositoryFactory.INSTANCE as ShipmentRepositoryFactory
import capture.CaptureFactory
import com.galneto.retail.architecture.util.di.DependencyHolder
import com.galneto.retail.domain.settings.model.Settings
import kotlinx.coroutines.flow.Flow

internal object TransferLauncher : DependencyHolder<MoveSession>() {

    /**
     * moveFromLocationId is nullable here, but ShipmentMoveHandler throws when it is null at query
     * time, so shipment refills need it set.
     */
    data class Config(
        val app: Application,
        val scope: Set<*>,
        val deviceManager: DeviceManager,
        val connectedReader: LiveData<*>,
        val scanners: Flow<Set<BibsSource>>,
        val readers: Flow<Set<DataSource>>,
        val lantaTecByMasterData: Boolean,
        val moveToLocationId: String,
        val moveFromLocationId: String?,
        val countLimit: Int,
        val useCase: RefillType,
        val gtinWhiteList: MoveGtinWhitelist,
    )

    suspend fun execute(config: Config): StatusLoader {
        val application = config.app.applicationContext
        val settingsRepository = SettingsModule.createSettingsRepository(application)

        /**
         * This one filter instance is passed both to the collect use case and to the StatusLoader
         * returned at the end.
         */
        val filter = RefillFilterBuilder(config, FilterFactory.INSTANCE, settingsRepository).buildFilter()
        val collectUseCase = CollectUseCase.create(
            CollectUseCase.Config(
                app = config.app,
                scope = config.scope,
                deviceManager = config.deviceManager,
                connectedReader = config.connectedReader,
                scanners = config.scanners,
                readers = config.readers,
                actionType = ActionType.MOVE,
                filter = filter,
                limit = config.countLimit,
            )
        )

        val captureRepository = CaptureFactory.create(application)

        /**
         * Only REFILL_FROM_SHIPMENT sends through a shipment view model. Barcode, in-store and
         * plain moves all use CaptureMoveFinalizer with the capture repository.
         */
        val moveQuery = when (config.useCase) {
            RefillType.REFILL_FROM_SHIPMENT -> {
                // The shipping notice expiration setting is converted with toInt into days before
                // the view model is created.
                val shipmentViewModel = ShipmentRepositoryFactory.createShipmentViewModel(
                    config.app,
                    settingsRepository.getSettingValue(Settings.ShippingNoticeExpirationInDays).toInt(),
                )
                ShipmentMoveHandler(finishedShipmentsRepository = shipmentViewModel)
            }
            RefillType.REFILL_FROM_BARCODE, RefillType.REFILL_IN_STORE, RefillType.MOVE -> {
                CaptureMoveFinalizer(captureRepository = captureRepository)
            }
        }

        val moveSession = MoveSession(
            config.moveFromLocationId,
            config.moveToLocationId,
            collectSession = collectUseCase,
            moveFinalizable = moveQuery,
        )

        /**
         * Registers the session against config.scope through the application before the loader is
         * returned.
         */
        config.app.limitInstanceLifetimeToScope(moveSession, config.scope)

        return StatusLoader(filter)
    }
}
