/*
 * Starts a shipment-sourced refill transfer out of a given FROM sublocation. A coroutine on the
 * activity's lifecycle scope builds a SublocationLoader over a new site repository and asks it for
 * sales floor sublocations. The listener's callbacks choose the next screen: onSelected opens the
 * load screen with both ends filled in, while onMultipleChildren opens the TO picker with only the
 * FROM end set. Either path then finishes the activity's affinity stack.
 */
package app.refill4

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.refill2.TakeOffSource
import app.site4.SiteRepositoryProvider
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.refill.load.LoadActivity
import com.galneto.retail.dravavex.refill.selectsublocationto.SelectSublocationToActivity
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import refill3.RefillParameters
import refill3.RefillSubLocations
import widget.selectsublocation.SublocationLoader

/**
 * Continues a transfer from the given FROM sublocation by loading the sales floor sublocations.
 * A selected sublocation opens [LoadActivity]; otherwise [SelectSublocationToActivity] is opened
 * so the user can pick the TO sublocation.
 */
object SublocationTransferLauncher {

    /**
     * Single-entry list of sub types. It is both returned to the loader and passed as names to the
     * TO picker, so both steps filter the same way.
     */
    val salesFloorTypes = listOf(Site.SubType.SALES_FLOOR)

    fun startTransfer(
        activity: FragmentActivity,
        fromSubLocationID: String
    ) {
        // Tied to the activity's lifecycle, so the load is cancelled if the activity is destroyed
        // first.
        activity.lifecycleScope.launch {
            val sublocationLoader = SublocationLoader(SiteRepositoryProvider.getInstance().createSiteRepository())

            sublocationLoader.loadSites(object : SublocationLoader.SublocationLoadListener {
                override fun getSites() = salesFloorTypes

                override fun canSelectSelf(): Boolean = true

                // The selected location's id becomes the TO end of the transfer, paired with the
                // given FROM id.
                override fun onSelected(selectedLocation: SelectSubLocationModel) {
                    activity.startActivity(
                        LoadActivity.createIntent(
                            RefillParameters(
                                RefillSubLocations(fromSubLocationID, selectedLocation.locationId),
                                TakeOffSource.FROM_SHIPMENTS, null, true
                            ), activity
                        )
                    )
                    // finishAffinity closes this activity and those below it in the task with the
                    // same affinity, so Back does not return to the flow that started the
                    // transfer.
                    activity.finishAffinity()
                }

                // TO is left null here. The picker receives the sales floor type names as an
                // ArrayList and is where the TO end gets chosen.
                override fun onMultipleChildren() {
                    activity.startActivity(
                        SelectSublocationToActivity.createIntent(
                            RefillParameters(
                                RefillSubLocations(fromSubLocationID, null),
                                TakeOffSource.FROM_SHIPMENTS, null, true
                            ),
                            ArrayList(salesFloorTypes.map { it.name }),
                            activity, true
                        )
                    )
                    activity.finishAffinity()
                }
            })
        }
    }
}
