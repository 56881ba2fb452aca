package com.galneto.retail.dravavex.displays.remove

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.bindings.list.overrideTransition
import com.galneto.retail.dravavex.displays.remove.load.LoadActivity
import com.galneto.retail.dravavex.selectsublocation.SelectSubLocationDestination

@Keep
class DisplayRemoveDestination : SelectSubLocationDestination {

    /**
     * Opens the remove flow's load screen for the chosen sub-location; it runs the date-time check
     * and the article sync, loads the session's filter and then opens the remove scan screen.
     */
    override fun deliverResult(activity: AppCompatActivity, selectedSubLocation: String, payload: Parcelable?) {
        activity.startActivity(LoadActivity.createIntent(activity, selectedSubLocation))
        // Called right after startActivity with zero for both animations, so this launch has no
        // visible transition.
        activity.overrideTransition(enterAnim = 0, exitAnim = 0)
    }
}
