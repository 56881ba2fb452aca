/*
 * Routes a resolved article back into the program flow for both the lookup screens and the
 * scanner, as it implements both Destination interfaces. Each entry point copies the resolved GTIN
 * into the program parameters with setNewGtin and launches the result through a launcher built for
 * the calling activity.
 */
package com.galneto.retail.dravavex.program.destination

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.articlelookup.shared.Destination
import tag.EpcTag as ProgramParameters
import mellemex.ArticleResolution
import app.program.ProgramLauncherFactory

@Keep
class ProgramArticleDestination : Destination, com.galneto.retail.dravavex.scan.Destination {

    override fun deliverBarcodeResolvedSuccessResult(activity: AppCompatActivity, result: ArticleResolution.ResolvedSuccess, payload: Parcelable?) {
        // A null payload, or one of another type, throws IllegalArgumentException with this
        // message.
        val program = requireNotNull(payload as? ProgramParameters) { "ProgramParameters are required" }
        val destination = program.setNewGtin(result.gtin)
        ProgramLauncherFactory.create(activity).launch(activity, destination)
    }

    override fun startAndDeliverResult(activity: AppCompatActivity, resolvedArticleGtin: String, payload: Parcelable?) {
        val program = requireNotNull(payload as? ProgramParameters) { "ProgramParameters are required" }
        val destination = program.setNewGtin(resolvedArticleGtin)
        ProgramLauncherFactory.create(activity).launch(activity, destination)
    }
}
