/*
 * Routes the refill flow from a caller activity through two decider rounds. First it asks for a
 * source sublocation among stock room and offsite storage. If the decider picks one automatically,
 * a second round looks for a sales floor target. Each callback opens the load screen, the source
 * or target selection screen, or the load screen with both ids. Both rounds run in the activity's
 * lifecycleScope, so they are cancelled with the activity.
 */
package com.galneto.retail.dravavex.refill

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import com.galneto.retail.dravavex.refill.load.LoadActivity
import com.galneto.retail.dravavex.refill.selectsublocationfrom.SelectSublocationFromActivity
import com.galneto.retail.dravavex.refill.selectsublocationto.SelectSublocationToActivity
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationDecider
import location.SelectSubLocationModel
import kotlinx.coroutines.launch

object Navigator {

    /**
     * Method for calling the SelectSubLocationDecider class and returns the location
     * according the decider methods to the correct activity
     */
    fun decideNavigation(activity: AppCompatActivity) {
        // The decider is called inside a coroutine, so this method returns at once and navigation
        // happens later from a callback.
        activity.lifecycleScope.launch {
            val selectSubLocationDecider = MainMenuModule.provideSelectSubLocationDecider()
            selectSubLocationDecider.decideNextStepAndProceed(object : SelectSubLocationDecider.Contract {
                // These subtypes limit the source candidates to stock room and offsite storage.
                override fun subTypes(): List<Site.SubType> {
                    return listOf(
                        Site.SubType.STOCK_ROOM,
                        Site.SubType.OFFSITE_STORAGE
                    )
                }

                override fun onNoLocationToSelect() {
                    // With no source to choose, the load screen gets null for both the source and
                    // the target id.
                    activity.startActivity(LoadActivity.createIntent(null, null, activity))
                }

                // The source screen is opened with no extras, so the user picks the source there.
                override fun onLocationShouldBeSelectedByUser() {
                    activity.startActivity(Intent(activity, SelectSublocationFromActivity::class.java))
                }

                override fun onLocationAutomaticallySelected(selectedLocation: SelectSubLocationModel) {
                    // An automatic source choice skips the source screen and starts the second
                    // round for the target.
                    navigateToRefillSelectToLocation(selectedLocation, activity)
                }
            })
        }
    }

    /**
     * Method for calling the SelectSubLocationDecider class to get the location to refill to
     * according the subLocation type and starts the next activity according the decider methods.
     */
    private fun navigateToRefillSelectToLocation(
        fromLocation: SelectSubLocationModel,
        activity: AppCompatActivity
    ) {
        activity.lifecycleScope.launch {
            // The view model is taken before deciding so the user-selection branch can work out
            // target subtypes from the source's subtype.
            val refillViewModel = MainMenuModule.currentViewModel(activity)
            val selectSubLocationDecider = MainMenuModule.provideSelectSubLocationDecider()
            selectSubLocationDecider.decideNextStepAndProceed(object : SelectSubLocationDecider.Contract {
                // Targets are limited to the sales floor.
                override fun subTypes(): List<Site.SubType> {
                    return listOf(
                        Site.SubType.SALES_FLOOR
                    )
                }

                // The target screen gets the source id plus the subtypes the view model derives
                // for it, for example those allowed after a stock room source.
                override fun onLocationShouldBeSelectedByUser() {
                    activity.startActivity(
                        SelectSublocationToActivity.createIntent(
                            fromLocation.locationId,
                            refillViewModel.refillSelectSublocationToSubTypesToShow(fromLocation.subType),
                            activity
                        )
                    )
                }

                override fun onLocationAutomaticallySelected(selectedLocation: SelectSubLocationModel) {
                    // Both ids are known here, so the load screen opens without any selection
                    // screen.
                    activity.startActivity(LoadActivity.createIntent(fromLocation.locationId, selectedLocation.locationId, activity))
                }
            })
        }
    }
}
