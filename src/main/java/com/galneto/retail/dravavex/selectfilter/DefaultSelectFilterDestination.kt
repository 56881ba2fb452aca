package com.galneto.retail.dravavex.selectfilter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

/**
 * Default implementation for the select filter destination interface, does nothing
 */
@Keep
class DefaultSelectFilterDestination : SelectFilterDestination {
    /**
     * Empty body, so with this default destination the flow ends without any follow-up action.
     */
    override fun onFilterSelectionDone(activity: AppCompatActivity, payload: Parcelable?) {}
}
