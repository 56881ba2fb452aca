/*
 * Contract for a target that is started from an activity with a resolved article GTIN and an
 * optional parcelable payload.
 */
package com.galneto.retail.dravavex.articlelookup.shared

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity

@Keep
interface Destination {

    fun startAndDeliverResult(
        activity: AppCompatActivity,
        resolvedArticleGtin: String,
        payload: Parcelable?,
    )
}
