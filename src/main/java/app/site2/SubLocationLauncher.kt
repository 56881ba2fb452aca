/*
 * Opens the pickup load flow for a stock room from an Activity. A coroutine in the activity's
 * lifecycleScope gets the menu repository and asks it to load sites through a listener. The
 * listener allows only STOCK_ROOM sub-locations and lets the current site itself be chosen. A
 * single resolved location starts LoadActivity with its id, and multiple children open
 * SelectSubLocationActivity so the user can pick one.
 */
package app.site2

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.mainmenu.MainMenuModule
import com.galneto.retail.dravavex.pickups.load.LoadActivity
import com.galneto.retail.dravavex.pickups.selectsublocation.SelectSubLocationActivity
import kotlinx.coroutines.launch
import location.SelectSubLocationModel
import widget.selectsublocation.SublocationLoader

object SubLocationLauncher {
    fun launch(activity: AppCompatActivity){
        // lifecycleScope cancels this coroutine when the activity is destroyed.
        activity.lifecycleScope.launch {
            val loader = MainMenuModule.provideMenuRepository()
            loader.loadSites(
                object : SublocationLoader.SublocationLoadListener {
                    override fun getSites(): List<Site.SubType> {
                        return listOf(Site.SubType.STOCK_ROOM)
                    }

                    override fun canSelectSelf(): Boolean {
                        return true
                    }

                    override fun onSelected(selectedLocation: SelectSubLocationModel) {
                        activity.startActivity(LoadActivity.createIntent(selectedLocation.locationId, activity))
                    }

                    override fun onMultipleChildren() {
                        activity.startActivity(Intent(activity, SelectSubLocationActivity::class.java))
                    }
                }
            )
        }
    }
}
