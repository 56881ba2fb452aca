/*
 * Sends a successful barcode resolution on to the article print screen, carrying only the GTIN.
 */
package com.galneto.retail.dravavex.print.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.domain.mellemex.MelleMexResult
import com.galneto.retail.dravavex.print.article.PrintArticleActivity
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.scan.ScanResult

@Keep
class ScanActivityDestination : Destination {
    /**
     * The payload is not read, and the calling activity is not finished, so it stays below the
     * print screen.
     */
    override fun deliverBarcodeResolvedSuccessResult(activity: AppCompatActivity, result: MelleMexResult.Success, payload: Parcelable?) {
        activity.startActivity(PrintArticleActivity.createIntent(result.gtin, activity))
    }
}
