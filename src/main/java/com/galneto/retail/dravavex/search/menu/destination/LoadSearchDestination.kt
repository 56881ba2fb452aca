/*
 * Opens the load search screen for an article that has been resolved to a GTIN. It handles both a
 * bare GTIN string and a successful resolution result. Neither method reads the payload, and each
 * only starts the activity.
 */
package com.galneto.retail.dravavex.search.menu.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import app.scanner.ValueLabelSearch
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.search.load.LoadActivity
import mellemex.ArticleResolution

@Keep
class LoadSearchDestination : Destination, com.galneto.retail.dravavex.articlelookup.shared.Destination {

    override fun startAndDeliverResult(
        activity: AppCompatActivity,
        resolvedArticleGtin: String,
        payload: Parcelable?
    ) = activity.startActivity(LoadActivity.createIntent(ValueLabelSearch.Gtin(resolvedArticleGtin), activity))

    /**
     * This opens the same screen as the method above, but takes the GTIN from the resolution
     * result rather than from a string argument.
     */
    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: ArticleResolution.ResolvedSuccess,
        payload: Parcelable?
    ) = activity.startActivity(LoadActivity.createIntent(ValueLabelSearch.Gtin(result.gtin), activity))
}
