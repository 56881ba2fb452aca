/*
 * Implements SelectFilterDestination. Once filter selection is done, the suggestions screen opens.
 * The payload is ignored, and the calling activity is not finished here.
 */
package com.galneto.retail.dravavex.displays.discover.selectfilter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.displays.discover.suggestions.SuggestionsActivity
import com.galneto.retail.dravavex.selectfilter.SelectFilterDestination

@Keep
class DiscoverSelectFilterDestination : SelectFilterDestination {

    override fun onFilterSelectionDone(activity: AppCompatActivity, payload: Parcelable?) {
        activity.startActivity(SuggestionsActivity.createIntent(activity))
    }
}
