/*
 * When a sub-location is chosen to remove displays from, opens a load screen that runs only two
 * sync steps and then continues to the scan screen. The chosen sub-location and the DISPLAY_REMOVE
 * action travel in a ChangeStatusLoadPayload handed to StartChangeStatusLoadable, together with
 * the scan-themed top bar and the displays header.
 */
package com.galneto.retail.dravavex.displays.remove

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.disposition2.ActionType
import resources.R
import app.bindings.list.overrideTransition
import com.galneto.retail.dravavex.changestatus.load.ChangeStatusLoadPayload
import com.galneto.retail.dravavex.changestatus.load.StartChangeStatusLoadable
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationDestination
import sync.SyncType

@Keep
class DisplayRemoveDestination : SelectSubLocationDestination {

    override fun deliverResult(activity: AppCompatActivity, selectedSubLocation: String, payload: Parcelable?) {
        val scanActivityIntent = Intent(activity, ScanActivity::class.java)
        // Only the date/time offline check and article sync are requested, in that order, instead
        // of a full load.
        val loadOnlyRequiredStep = arrayListOf(SyncType.DATE_TIME_OFFLINE_CHECK, SyncType.ARTICLE_SYNC)
        val loadOnlyRequiredStepIntent = LoadActivity.createIntent(
                context = activity,
                nextActivityIntent = scanActivityIntent,
                topBarResId = R.drawable.scan,
                headerResId = R.string.discipline_displays,
                steps = loadOnlyRequiredStep,
                startableClass = StartChangeStatusLoadable::class,
                startupPayload = ChangeStatusLoadPayload(ActionType.DISPLAY_REMOVE, selectedSubLocation)
        )
        activity.startActivity(loadOnlyRequiredStepIntent)
        // Called right after startActivity with zero for both enter and exit animations, so the
        // values apply to the launch just made.
        activity.overrideTransition(enterAnim = 0, exitAnim = 0)
    }
}
