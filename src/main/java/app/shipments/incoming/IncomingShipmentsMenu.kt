/*
 * Starts the incoming-shipment flow from a location picker. It loads the sales floor, stock room
 * and offsite storage sites and opens the next screen based on what the user picks.
 */
package app.shipments.incoming

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.shipments.incoming.loadnotices.LoadNoticesActivity
import com.galneto.retail.dravavex.shipments.incoming.selectsublocation.SelectSubLocationActivity
import com.galneto.retail.dravavex.shipments.menu.ShipmentsMenuViewModels
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import com.galneto.retail.data.shipment.shared.model.incoming.UseCase
import widget.selectsublocation.SublocationLoader

object IncomingShipmentsMenu {

    val sites = listOf(Site.SubType.SALES_FLOOR, Site.SubType.STOCK_ROOM, Site.SubType.OFFSITE_STORAGE)

    fun showLocationPicker(activity: AppCompatActivity) {
        activity.lifecycleScope.launch {

            val jalbeVelApiClient: SublocationLoader = ShipmentsMenuViewModels.INSTANCE.menuApiClient

            // The listener allows picking the parent location itself. A selection opens
            // LoadNoticesActivity for INCOMING_SHIPMENTS at the chosen location id. A location
            // with several children opens SelectSubLocationActivity with no extras.
            jalbeVelApiClient.loadSites(object : SublocationLoader.SublocationLoadListener {
                override fun getSites() = IncomingShipmentsMenu.sites

                override fun canSelectSelf() = true

                override fun onSelected(selectedLocation: SelectSubLocationModel) {
                    activity.startActivity(LoadNoticesActivity.createIntent(activity, UseCase.INCOMING_SHIPMENTS,
                            selectedLocation.locationId))
                }

                // Keeps the interface's default behaviour when nothing is selected.
                override fun onNoSelection() {
                    super.onNoSelection()
                }

                override fun onMultipleChildren() {
                    activity.startActivity(Intent(activity, SelectSubLocationActivity::class.java))
                }
            })
        }
    }
}
