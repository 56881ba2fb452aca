/*
 * Implementations receive the selected sub-location and payload, and they are built by reflection
 * from their class name.
 */
package com.galneto.retail.dravavex.selectsublocation

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

@Keep
interface SelectSubLocationDestination {

    fun deliverResult(activity: AppCompatActivity, selectedSubLocation: String, payload: Parcelable?)

}
