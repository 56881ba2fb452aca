/*
 * Once filters are chosen, starts the load-count screen from the given activity; the payload is
 * not used.
 */
package com.galneto.retail.dravavex.solvotra2.selectfilter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.selectfilter.SelectFilterDestination
import com.galneto.retail.dravavex.solvotra2.loadcount.LoadCountActivity

@Keep
class CountSelectFilterDestination : SelectFilterDestination {
    override fun onFilterSelectionDone(activity: AppCompatActivity, payload: Parcelable?) {
        activity.startActivity(LoadCountActivity.createIntent(activity))
    }
}
