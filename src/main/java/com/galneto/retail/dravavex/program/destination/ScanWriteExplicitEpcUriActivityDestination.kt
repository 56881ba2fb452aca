/*
 * Starts the program write screen for a scan whose resolution carries an explicit EPC URI,
 * building fresh program parameters from the current location id instead of using the payload.
 */
package com.galneto.retail.dravavex.program.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import tag.EpcTag as ProgramParameters
import com.galneto.retail.dravavex.program.write.ProgramActivity
import com.galneto.retail.dravavex.scan.Destination
import mellemex.ArticleResolution
import com.galneto.retail.dravavex.domain.LocationProviderModule

@Keep
class ScanWriteExplicitEpcUriActivityDestination : Destination {

    override fun deliverBarcodeResolvedSuccessResult(activity: AppCompatActivity, result: ArticleResolution.ResolvedSuccess, payload: Parcelable?) {
        // Nothing is started when the resolution carries an empty EPC URI.
        if (result.epcUri == "") return
        // Throws NullPointerException if the current location has no id.
        val location = LocationProviderModule.getInstance().locationProvider.getCurrentLocation().id!!
        val tag = ProgramParameters(location).setNewEpcUri(result.epcUri)
        ProgramActivity.start(activity, tag)
    }
}
