package viewmodel

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.refill2.RefillModule
import app.refill7.RefillShipmentViewModel
import app.settings2.SettingsModule
import app.shipment.incoming.ShipmentRepositoryFactory
import com.galneto.retail.domain.settings.model.Settings
import refill3.RefillSubLocations

/**
 * Gives the refill-from-shipments finish screen its view model: one per activity, which sends the
 * current refill session's suggestions as a shipment between the given sub-locations.
 */
object RefillShipmentViewModelAccess {

    fun create(activity: ComponentActivity, subLocations: RefillSubLocations): RefillShipmentViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                val expirationInDays = SettingsModule.createSettingsRepository(activity)
                    .getSettingValue(Settings.ShippingNoticeExpirationInDays).toInt()
                val sender = ShipmentRepositoryFactory.INSTANCE.createShipmentViewModel(activity, expirationInDays)
                return modelClass.cast(RefillShipmentViewModel(subLocations, sender, RefillModule.getInstance()))!!
            }
        })[RefillShipmentViewModel::class.java]
}
