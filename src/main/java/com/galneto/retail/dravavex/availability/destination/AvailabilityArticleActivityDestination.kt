/*
 * Sends a barcode that resolved successfully to the availability article screen, by implementing
 * the scan flow's Destination callback so that a MelleMexResult.Success opens
 * AvailabilityArticleActivity.
 */
package com.galneto.retail.dravavex.availability.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.dravavex.availability.AvailabilityArticleActivity
import com.galneto.retail.dravavex.scan.Destination

/**
 * Defines how to show a [MelleMexResult.Success] in [AvailabilityArticleActivity].
 */
@Keep
class AvailabilityArticleActivityDestination : Destination {

    // region Overrides

    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: MelleMexResult.Success,
        payload: Parcelable?
    ) {
        // Only the GTIN is taken from the result, and the other two arguments are the same fixed
        // values on every call.
        AvailabilityArticleActivity.startAvailabilityArticleForResult(
            activity,
            result.gtin,
            true,
            0,
        )
    }

    // endregion
}
