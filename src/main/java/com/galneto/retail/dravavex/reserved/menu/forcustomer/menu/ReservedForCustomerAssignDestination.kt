/*
 * Runs after a sub-location is picked for the reserve-for-customer assign action and starts a load
 * screen built around a scan screen intent. The load request names the assign action type and the
 * chosen sub-location and lists the date-time offline check and article sync.
 */
package com.galneto.retail.dravavex.reserved.menu.forcustomer.menu

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.changestatus.load.ChangeStatusLoadPayload
import com.galneto.retail.dravavex.changestatus.load.StartChangeStatusLoadable
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationDestination
import app.disposition2.ActionType
import resources.R
import sync.SyncType
import app.bindings.list.overrideTransition

@Keep
class ReservedForCustomerAssignDestination : SelectSubLocationDestination {
    override fun deliverResult(
        activity: AppCompatActivity,
        selectedSubLocation: String,
        payload: Parcelable?
    ) {
        val scanIntent = Intent(activity, ScanActivity::class.java)
        // The icon and title are the assign ones, and StartChangeStatusLoadable is the loadable
        // class given with the ChangeStatusLoadPayload.
        val loadIntent = LoadActivity.createLoadIntent(
            activity, scanIntent,
            R.drawable.ic_reserve_for_customer_assign, R.string.reserve_for_customer_assign, listOf(
                SyncType.DATE_TIME_OFFLINE_CHECK,
                SyncType.ARTICLE_SYNC
            ), StartChangeStatusLoadable::class,
            ChangeStatusLoadPayload(ActionType.RESERVED_FOR_CUSTOMER_ASSIGN, selectedSubLocation)
        )
        activity.startActivity(loadIntent)
        // Passes 0 for both the enter and the exit animation right after starting the load screen.
        activity.overrideTransition(enterAnim = 0, exitAnim = 0)
    }
}
