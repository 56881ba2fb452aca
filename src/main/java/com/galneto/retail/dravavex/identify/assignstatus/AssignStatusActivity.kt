/*
 * Hosts the assign-status layout and serves as the AssignStatusFragment Contract. It passes the
 * EPC URI from its launch intent into the fragment's input. It also finishes itself when the
 * fragment's close event emits. It expects to be started through intentFactory, which writes the
 * extra that epcInput reads back.
 */
package com.galneto.retail.dravavex.identify.assignstatus

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.epc.state.ObservedEpcUri
import com.galneto.retail.dravavex.R

class AssignStatusActivity : AppCompatActivity(), AssignStatusFragment.Contract {

    companion object {
        /**
         * The extra key must match the key read in epcInput, or the getter throws when the input
         * is connected.
         */
        fun intentFactory(context: Context, epcUri: ObservedEpcUri): Intent =
                Intent(context, AssignStatusActivity::class.java).apply {
                    putExtra("EXTRA_EPC_INPUT", epcUri)
                }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_assign_status)
    }

    override fun connectInput(input: MutableLiveData<ObservedEpcUri>) {
        // Each call re-reads the intent through epcInput, so a missing extra surfaces here as an
        // exception.
        input.value = epcInput
    }

    override fun connectCloseEvent(event: LiveData<Unit>) {
        // The activity is the lifecycle owner, so every emission while it is at least started ends
        // the activity.
        event.observe(this, Observer {
            finish()
        })
    }

    private val epcInput: ObservedEpcUri
        @Suppress("DEPRECATION")
        get() {
            // The typed getParcelableExtra is only available from API 33 on.
            val extras = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("EXTRA_EPC_INPUT", ObservedEpcUri::class.java)
            } else {
                // The safe cast turns a parcelable of another type into null, which requireNotNull
                // then rejects like a missing extra.
                intent.getParcelableExtra<Parcelable>("EXTRA_EPC_INPUT") as? ObservedEpcUri
            }
            // Throws IllegalArgumentException with this message when the extra is absent or of the
            // wrong type.
            requireNotNull(extras) { "EPC URI is required input!" }
            return extras
        }
}
