package com.galneto.retail.dravavex.selectfilter

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

/**
 * Interface that defines the entry point method that is called when the filter selection is done
 *
 * Can be extended by creating your own class that implements the onFilterSelectionDone method.
 */
@Keep
fun interface SelectFilterDestination {
    /**
     * A single abstract method, so a Kotlin lambda can implement it; payload may be null.
     */
    fun onFilterSelectionDone(activity: AppCompatActivity, payload: Parcelable?)
}
