/*
 * Routes a resolved article to the availability article screen for both the scan flow and the
 * article-lookup flow. Each entry point takes the GTIN and starts AvailabilityArticleActivity
 * through its createIntent, and neither one reads payload.
 */
package com.galneto.retail.dravavex.availability.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.availability.article.AvailabilityArticleActivity
import com.galneto.retail.dravavex.scan.Destination
import mellemex.ArticleResolution

@Keep
class AvailabilityArticleDestination : Destination, com.galneto.retail.dravavex.articlelookup.shared.Destination {
    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: ArticleResolution.ResolvedSuccess,
        payload: Parcelable?
    ) {
        activity.startActivity(
            AvailabilityArticleActivity.createIntent(
                result.gtin,
                activity
            )
        )
    }

    /**
     * This starts the same screen as the barcode path, but the GTIN arrives already resolved as a
     * plain string.
     */
    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String, payload: Parcelable?) {
        activity.startActivity(
            AvailabilityArticleActivity.createIntent(
                resolvedArticleGtin,
                activity
            )
        )
    }
}
