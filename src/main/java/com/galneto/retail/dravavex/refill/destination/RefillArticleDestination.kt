/*
 * Acts as the scan destination that opens the refill article screen once a barcode resolves
 * successfully, combining the scanned GTIN with the refill parameters carried along as the scan
 * payload.
 */
package com.galneto.retail.dravavex.refill.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.refill.article.RefillArticleActivity
import com.galneto.retail.dravavex.scan.Destination
import mellemex.ArticleResolution
import refill3.RefillParameters

@Keep
class RefillArticleDestination : Destination {

    override fun deliverBarcodeResolvedSuccessResult(
        activity: AppCompatActivity,
        result: ArticleResolution.ResolvedSuccess,
        payload: Parcelable?
    ) {
        // The payload must be RefillParameters; a null or any other Parcelable throws instead of
        // opening the screen.
        val parameters = payload as? RefillParameters ?: throw IllegalArgumentException("RefillParameters are required")

        activity.startActivity(
            RefillArticleActivity.createIntent(
                parameters.copy(parameters.locations, parameters.useCase, result.gtin, parameters.isFromIncomingShipments),
                activity
            )
        )
    }
}
