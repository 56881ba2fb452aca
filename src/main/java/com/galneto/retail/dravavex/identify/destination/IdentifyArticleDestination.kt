/*
 * Starts `IdentifyActivity` for a GTIN that article lookup resolved, under a whitelisted state
 * titled `identifyTitle`. No result is sent back to the calling activity.
 */
package com.galneto.retail.dravavex.identify.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import com.galneto.retail.dravavex.identify.IdentifyActivity
import identify.IdentifyInput
import resources.R

/**
 * Opens identify for the article picked from the list; the payload is not used.
 */
@Keep
class IdentifyArticleDestination : Destination {

    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String, payload: Parcelable?) {
        // Only the GTIN is set on the input; its other fields keep their defaults.
        activity.startActivity(
            IdentifyActivity.createIntent(
                activity,
                IdentifyInput(gtin = resolvedArticleGtin),
                IdentifyStateFactory.createWhitelistedState(R.string.identifyTitle)
            )
        )
    }
}
