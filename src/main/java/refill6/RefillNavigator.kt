/*
 * Starts the refill and move load screens. A refill first looks up "from" sublocations of the
 * subtypes for its use case, and the loader's callback chooses the next step. With no selection,
 * the load screen starts with the parameters unchanged. With several children, the from-picker
 * screen opens. With one selection, a second lookup over sales-floor sublocations either starts
 * the load with both ids or opens the to-picker with only the from id set. The object holds no
 * state, and each lookup runs in the activity's lifecycleScope, so it is cancelled if the activity
 * is destroyed.
 */
package refill6

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.access.MoveInput
import app.bindings.list.FeatureStub
import app.bindings.list.overrideTransition
import app.refill2.TakeOffSource
import app.site4.SiteRepositoryProvider
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import com.galneto.retail.dravavex.refill.load.LoadActivity
import com.galneto.retail.dravavex.refill.selectsublocationfrom.SelectSublocationFromActivity
import com.galneto.retail.dravavex.refill.selectsublocationto.SelectSublocationToActivity
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import refill3.RefillParameters
import refill3.RefillSubLocations
import widget.selectsublocation.SublocationLoader

object RefillNavigator {
    fun startLoad(
        activity: AppCompatActivity,
        parameters: RefillParameters,
        withDefaultGtin: Boolean = FeatureStub.isEnabled()
    ) {
        if (withDefaultGtin) {
            activity.startActivity(
                LoadActivity.createIntent(
                    parameters.copy(parameters.locations, parameters.useCase, "08715642029679", parameters.isFromIncomingShipments), activity
                )
            )
        } else {
            activity.startActivity(LoadActivity.createIntent(parameters, activity))
        }
    }

    fun startMoveLoad(activity: AppCompatActivity, input: MoveInput) {
        activity.startActivity(com.galneto.retail.dravavex.move.load.LoadActivity.createIntent(input, activity))
        // Called after startActivity so the fade applies to this transition.
        activity.overrideTransition(enterAnim = android.R.anim.fade_in, exitAnim = android.R.anim.fade_out)
    }

    fun startLoadFor(activity: AppCompatActivity, useCase: TakeOffSource) =
        showSubLocationFrom(activity, RefillParameters(null, useCase, null, false))

    fun getSalesFloorSubtypes(): List<Site.SubType> = listOf(Site.SubType.SALES_FLOOR)

    /**
     * Example: FROM_SHIPMENTS gives three subtypes including sales floor, and every other use case
     * gives only stock room and offsite storage.
     */
    fun getSubtypesFor(useCase: TakeOffSource): List<Site.SubType> {
        return when (useCase) {
            TakeOffSource.FROM_SHIPMENTS -> listOf(
                Site.SubType.SALES_FLOOR,
                Site.SubType.STOCK_ROOM,
                Site.SubType.OFFSITE_STORAGE
            )
            else -> listOf(
                Site.SubType.STOCK_ROOM,
                Site.SubType.OFFSITE_STORAGE
            )
        }
    }

    private fun showSubLocationFrom(activity: AppCompatActivity, parameters: RefillParameters) {
        activity.lifecycleScope.launch {
            // A new repository and loader are created for each lookup.
            val loader = SublocationLoader(SiteRepositoryProvider.getInstance().createSiteRepository())
            loader.loadSites(object : SublocationLoader.SublocationLoadListener {
                override fun getSites() = getSubtypesFor(parameters.useCase)

                // Starts loading with locations still as given, which is null when coming from
                // startLoadFor.
                override fun onNoSelection() = startLoad(activity, parameters)

                override fun onMultipleChildren() {
                    activity.startActivity(
                        SelectSublocationFromActivity.createIntent(
                            parameters,
                            activity
                        )
                    )
                }

                override fun onSelected(selectedLocation: SelectSubLocationModel) {
                    showSubLocationTo(selectedLocation, activity, parameters)
                }
            })
        }
    }

    private fun showSubLocationTo(
        subLocationResult: SelectSubLocationModel,
        activity: AppCompatActivity,
        parameters: RefillParameters
    ) {
        activity.lifecycleScope.launch {
            // Fetched before the lookup so onMultipleChildren can ask it which subtypes to offer
            // for the chosen from-subtype.
            val viewModel = MainMenuModule.currentViewModel(activity)
            val loader = SublocationLoader(SiteRepositoryProvider.getInstance().createSiteRepository())
            loader.loadSites(object : SublocationLoader.SublocationLoadListener {
                override fun getSites() = getSalesFloorSubtypes()

                override fun onSelected(selectedLocation: SelectSubLocationModel) {
                    // From id comes from the first lookup and to id from this one; the other
                    // fields are copied unchanged.
                    val updatedParameters = parameters.copy(
                        RefillSubLocations(subLocationResult.locationId, selectedLocation.locationId), parameters.useCase, parameters.gtin, parameters.isFromIncomingShipments
                    )
                    activity.startActivity(LoadActivity.createIntent(updatedParameters, activity))
                }

                override fun onMultipleChildren() {
                    // Only the from id is known here, so the to id is left null.
                    val updatedParameters = parameters.copy(
                        RefillSubLocations(subLocationResult.locationId, null), parameters.useCase, parameters.gtin, parameters.isFromIncomingShipments
                    )
                    activity.startActivity(
                        SelectSublocationToActivity.createIntent(
                            updatedParameters,
                            viewModel.refillSelectSublocationToSubTypesToShow(subLocationResult.subType),
                            activity
                        )
                    )
                }
            })
        }
    }
}
