/*
 * Handles a chosen sub-location for the display-add flow by starting LoadActivity with everything
 * the load step needs: an intent for ScanActivity, an icon, a title string, the date-time offline
 * check and article sync types, the StartChangeStatusLoadable class and a DISPLAY_ADD payload.
 */
package com.galneto.retail.dravavex.displays.add

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.bindings.list.overrideTransition
import app.disposition2.ActionType
import app.resources.AppIds
import com.galneto.retail.dravavex.changestatus.load.ChangeStatusLoadPayload
import com.galneto.retail.dravavex.changestatus.load.StartChangeStatusLoadable
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationDestination
import sync.SyncType

@Keep
class DisplayAddDestination : SelectSubLocationDestination {

    /**
     * The incoming payload is ignored; only selectedSubLocation reaches the
     * ChangeStatusLoadPayload.
     */
    override fun deliverResult(activity: AppCompatActivity, selectedSubLocation: String, payload: Parcelable?) {
        activity.startActivity(LoadActivity.createIntent(
                activity,
                Intent(activity, ScanActivity::class.java),
                AppIds.ActionIcons.scan,
                AppIds.Strings.displayAdd,
                listOf(SyncType.DATE_TIME_OFFLINE_CHECK, SyncType.ARTICLE_SYNC),
                StartChangeStatusLoadable::class,
                ChangeStatusLoadPayload(ActionType.DISPLAY_ADD, selectedSubLocation)
        ))

        activity.overrideTransition(enterAnim = 0, exitAnim = 0)
    }

}
