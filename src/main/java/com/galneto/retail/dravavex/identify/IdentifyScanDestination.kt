/*
 * Turns a scan result into an IdentifyActivity launch. If ScanResultMapper yields null, the method
 * returns without starting anything. Otherwise it builds a whitelisted identify state with the
 * scan title and CriticalWarning as its only listed class, and starts the activity with the input
 * and that state.
 */
package com.galneto.retail.dravavex.identify

import android.os.Parcelable
import androidx.annotation.Keep
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.scan.Destination
import com.galneto.retail.dravavex.scan.ScanResult2
import app.identify3.IdentifyStateFactory.INSTANCE as IdentifyStateFactory
import app.message.CriticalWarning
import resources.R
import app.scan3.ScanResultMapper.INSTANCE as ScanResultMapper

@Keep
class IdentifyScanDestination : Destination {

    override fun deliverResult(
            activity: AppCompatActivity,
            result: ScanResult2,
            payload: Parcelable?
    ) {
        val identifyInput = ScanResultMapper.map(result) ?: return
        val identifyState = IdentifyStateFactory.createWhitelistedState(
                R.string.identify_scan_title,
                listOf(CriticalWarning::class.java),
        )

        activity.startActivity(IdentifyActivity.createIntent(activity, identifyInput, identifyState))
    }
}
