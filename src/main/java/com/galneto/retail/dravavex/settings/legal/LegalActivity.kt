/*
 * Shows the legal screen and, as LegalFragment's host, reacts to its accept and decline events.
 * Accepting opens the open source licenses screen; declining opens the disclaimer web page in
 * whichever app handles the link.
 */
package com.galneto.retail.dravavex.settings.legal

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.settings.licenses.OpenSourceLicensesActivity
import app.resources.ResourceIdsBlockOne

class LegalActivity :
    AppCompatActivity(),
    LegalFragment.LegalHost {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(ResourceIdsBlockOne.legalLayout)
    }

    override fun onLegalAccepted(event: LiveData<Unit>) {
        // Observed with this activity as owner, so the screen is only started while the activity
        // is at least started, and the observer is dropped on destroy.
        event.observe(this) {
            startActivity(Intent(this, OpenSourceLicensesActivity::class.java))
        }
    }

    override fun onLegalDeclined(event: LiveData<Unit>) {
        event.observe(this) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://company.example/en/disclaimer"))
            startActivity(intent)
        }
    }
}
