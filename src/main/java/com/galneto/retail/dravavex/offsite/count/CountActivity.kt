/*
 * Hosts the counting layout for a running offsite session and turns CountFragment's LiveData
 * events into navigation: on to the check screen, closing, or into IdentifyActivity to change
 * quantities. onCreate must confirm the session before it inflates anything. After that check it
 * attaches a reader observer to the activity lifecycle. The fragment calls each connect method
 * through the Contract, and each observer uses this activity as owner, so it stops receiving
 * events once the activity is destroyed.
 */
package com.galneto.retail.dravavex.offsite.count

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import app.rfid.connection.ReaderObserverFactory
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.offsite.check.CheckActivity
import identify.IdentifyInput

class CountActivity : AppCompatActivity(), CountFragment.Contract {

    companion object {
        fun createIntent(context: Context) = Intent(context, CountActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen needs a running offsite session. finishAffinity() closes this activity and
        // those below it in the task, and return skips the layout setup.
        if (OffsiteSessionModule.instanceOrNull == null) {
            finishAffinity()
            return
        }

        setContentView(R.layout.count_layout)
        // This is registered only after the session check passes, so the early-exit path never
        // attaches the reader observer.
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }

    override fun connectNavigateToCheckEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            // CheckActivity opens on top without finishing this one, so coming back from the check
            // resumes counting.
            startActivity(CheckActivity.createIntent(this))
        })
    }

    override fun connectToCloseScreenEvent(event: LiveData<Unit>) {
        event.observe(this, Observer {
            finish()
        })
    }

    /**
     * Long-pressed just-counted items open IdentifyActivity by GTIN, and long-pressed option headers
     * open it by option code. Both use the change-quantity state.
     */
    override fun connectToJustCountedItemLongPressedEvent(event: LiveData<String?>) {
        event.observe(this, Observer {
            // A null GTIN from the event is passed on unchanged as the gtin input.
            startActivity(IdentifyActivity.createIntent(this, IdentifyInput(gtin = it), IdentifyStateFactory.INSTANCE.createWhitelistedState(R.string.identify_change_quantity)))
        })
    }

    override fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel?>) {
        event.observe(this, Observer {
            // When the header model is null, the safe call gives IdentifyInput a null optionCode.
            startActivity(IdentifyActivity.createIntent(this, IdentifyInput(optionCode = it?.optionCode), IdentifyStateFactory.INSTANCE.createWhitelistedState(R.string.identify_change_quantity)))
        })
    }
}
