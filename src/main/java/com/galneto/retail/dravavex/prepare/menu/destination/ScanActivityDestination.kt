/*
 * Sends a successfully resolved article barcode from the scan screen to the article preparation
 * screen, passing only the resolved GTIN and ignoring the payload. @Keep stops code shrinking from
 * removing or renaming the class.
 */
package com.galneto.retail.dravavex.prepare.menu.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.prepare.barcode.PrepareArticleActivity
import com.galneto.retail.dravavex.scan.Destination
import mellemex.ArticleResolution

@Keep
class ScanActivityDestination : Destination {

    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: ArticleResolution.ResolvedSuccess,
        payload: Parcelable?
    ) {
        val intent = PrepareArticleActivity.createIntent(result.gtin, activity)
        activity.startActivity(intent)
    }
}
