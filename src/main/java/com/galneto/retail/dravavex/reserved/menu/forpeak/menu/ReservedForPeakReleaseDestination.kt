/*
 * Turns a selected sub-location into the start of the reserved-for-peak release flow. It opens
 * LoadActivity with the ScanActivity intent, the release icon and title, the sync types, and
 * StartChangeStatusLoadable with a payload that joins RESERVED_FOR_PEAK_RELEASE and the
 * sub-location.
 */
package com.galneto.retail.dravavex.reserved.menu.forpeak.menu

import android.content.Intent
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.bindings.list.overrideTransition
import app.disposition2.ActionType
import com.galneto.retail.dravavex.changestatus.load.ChangeStatusLoadPayload
import com.galneto.retail.dravavex.changestatus.load.StartChangeStatusLoadable
import com.galneto.retail.dravavex.changestatus.scan.ScanActivity
import com.galneto.retail.dravavex.core.R
import com.galneto.retail.dravavex.load.LoadActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationDestination
import sync.SyncType

/**
 * [SelectSubLocationDestination] that starts the reserved-for-peak release scan for the selected sub-location.
 */
@Keep
class ReservedForPeakReleaseDestination : SelectSubLocationDestination {

    /**
     * The scan screen is not opened directly. LoadActivity gets its intent along with the
     * date-time offline check and article sync sets.
     */
    override fun deliverResult(activity: AppCompatActivity, selectedSubLocation: String, payload: Parcelable?) {
        activity.startActivity(
            LoadActivity.createIntent(
                activity, Intent(activity, ScanActivity::class.java),
                R.drawable.reserved_for_peak_release,
                R.string.reserved_for_peak_release,
                setOf(SyncType.DATE_TIME_OFFLINE_CHECK,
                    SyncType.ARTICLE_SYNC),
                StartChangeStatusLoadable::class,
                ChangeStatusLoadPayload(ActionType.RESERVED_FOR_PEAK_RELEASE, selectedSubLocation)
            )
        )
        // Passing 0 for enter and exit right after startActivity shows LoadActivity without a
        // transition animation.
        activity.overrideTransition(enterAnim = 0, exitAnim = 0)
    }

}
