package com.galneto.retail.dravavex.offsite.count

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import app.difference.DifferenceListOptionModel
import app.identify3.IdentifyStateFactory
import app.inventory.sync.InventorySync
import app.rfid.connection.ReaderObserverFactory
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.offsite.check.CheckActivity
import identify.IdentifyInput

class CountActivity : AppCompatActivity(), CountFragment.Listener {

    companion object {
        fun createIntent(context: Context) = Intent(context, CountActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This screen needs a running InventorySync. finishAffinity() closes this activity and
        // those below it in the task, and return skips the layout setup.
        if (!InventorySync.hasInstance()) {
            finishAffinity()
            return
        }

        setContentView(R.layout.count_layout)
        lifecycle.addObserver(ReaderObserverFactory.create(this))
    }

    /**
     * Selecting an item only closes this screen and starts nothing.
     */
    override fun onItemSelected(event: LiveData<Unit>) {
        event.observe(this, Observer {
            finish()
        })
    }

    /**
     * Changed items open IdentifyActivity by item id, and confirmed differences open it by option
     * code. Both use the change-quantity state.
     */
    override fun onItemChanged(event: LiveData<String>) {
        event.observe(this, Observer {
            startActivity(IdentifyActivity.createIntent(this, IdentifyInput(itemId = it), IdentifyStateFactory.createState(R.string.identify_change_quantity)))
        })
    }

    override fun onItemRemoved(event: LiveData<Unit>) {
        event.observe(this, Observer {
            startActivity(CheckActivity.createIntent(this))
        })
    }

    override fun onItemConfirmed(event: LiveData<DifferenceListOptionModel>) {
        event.observe(this, Observer {
            startActivity(IdentifyActivity.createIntent(this, IdentifyInput(optionCode = it.optionCode), IdentifyStateFactory.createState(R.string.identify_change_quantity)))
        })
    }
}
