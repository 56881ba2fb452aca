/*
 * Sends a resolved article to the print article screen: both the lookup entry point and the
 * barcode scan entry point start PrintArticleActivity with the article GTIN and the
 * PrintParameters payload. The scan path also passes the scanned barcode.
 */
package com.galneto.retail.dravavex.print.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import com.galneto.retail.dravavex.print.article.PrintArticleActivity
import com.galneto.retail.dravavex.scan.ScanResult2
import mellemex.ArticleResolution
import print.PrintParameters

@Keep class PrintArticleDestination : Destination, com.galneto.retail.dravavex.scan.Destination {

    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String, payload: Parcelable?) {
        // The payload must be a PrintParameters; another payload makes this cast throw before any
        // screen opens.
        activity.startActivity(PrintArticleActivity.createIntent(activity, resolvedArticleGtin, payload as PrintParameters))
    }

    override fun deliverBarcodeResult(activity: AppCompatActivity, result: ScanResult2.BarcodeScanResult, payload: Parcelable?) {
        val resolution = result.melleMexResult
        // Only a successful resolution carries a GTIN. Any other ArticleResolution throws here
        // instead of opening a screen, so callers must deliver successes only.
        if(resolution is ArticleResolution.ResolvedSuccess) {
            activity.startActivity(PrintArticleActivity.createIntent(activity, resolution.gtin, payload as PrintParameters, result.barcode.toBarcode()))
        } else {
            throw IllegalArgumentException("Should not come here when result is not Success")
        }

    }

}
