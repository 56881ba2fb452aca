/*
 * Both entry points take a GTIN that has already been resolved and start LoadActivity from the
 * calling activity. One GTIN comes from a scanned barcode result and the other from article
 * lookup. Each wraps the GTIN as RadarType.Gtin.
 */
package com.galneto.retail.dravavex.search2.menu.destination

import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.domain.search.RadarType
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.search2.load.LoadActivity

/**
 * Start the Search Load Screen
 */
class LoadSearchDestination : Destination, com.galneto.retail.dravavex.articlelookup.shared.Destination {

    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: MelleMexResult.Success,
        payload: Parcelable?
    ) {
        // Only the GTIN from the success result is passed on to the load screen.
        val intent = LoadActivity.createIntent(RadarType.Gtin(result.gtin), activity)
        activity.startActivity(intent)
    }

    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String) {
        val intent = LoadActivity.createIntent(RadarType.Gtin(resolvedArticleGtin), activity)
        activity.startActivity(intent)
    }
}
