/*
 * Opens the search task screen for an article resolved from a scanned barcode. It passes on only
 * the resolved GTIN, wrapped as ScanInput.Gtin, and ignores payload.
 */
package com.galneto.retail.dravavex.search.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import mellemex.ArticleResolution
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.search.scan.ScanTaskActivity
import com.galneto.retail.dravavex.search.scan.model.ScanInput

@Keep
class ScanActivityDestination : Destination {
    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: ArticleResolution.ResolvedSuccess,
        payload: Parcelable?,
    ) {
        // User successfully scanned a barcode. Continue to search task screen:
        val taskIntent = ScanTaskActivity.createIntent(ScanInput.Gtin(result.gtin), activity)
        activity.startActivity(taskIntent)
    }
}
