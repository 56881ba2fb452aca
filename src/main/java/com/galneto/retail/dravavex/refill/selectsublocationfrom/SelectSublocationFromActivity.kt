/*
 * Runs the first step of picking refill sublocations. It reads RefillParameters from its launch
 * intent and exposes them to its fragment through the Host interface. It also observes two
 * LiveData streams handed to it through that interface. A selection event copies the parameters
 * with the chosen from-sublocation and opens SelectSublocationToActivity with the allowed type
 * names. A navigation event sends the parameters unchanged to RefillNavigator.startLoad.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.refill.selectsublocationto.SelectSublocationToActivity
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill6.RefillNavigator
import resources.R

class SelectSublocationFromActivity : AppCompatActivity(),
    SelectSublocationFromFragment.Host {

    companion object {
        /**
         * The extra key must match the one read by the refillParameters getter, or that getter
         * throws on first access.
         */
        fun createIntent(refillParameters: RefillParameters, context: Context): Intent {
            return Intent(context, SelectSublocationFromActivity::class.java).apply {
                putExtra("extra_refill_parameters", refillParameters)
            }
        }
    }

    override fun observeSubLocationSelection(event: LiveData<Pair<String, ArrayList<String>>>) {
        // The observer is owned by this activity, so it stops delivering once the activity is
        // destroyed.
        event.observe(this) { parameters ->
            val (fromSubLocationId, sublocationTypes) = parameters
            // The first positional copy argument receives RefillSubLocations with the picked from
            // id and a null to id, for example "A" becomes ("A", null). The other three fields are
            // passed through unchanged.
            val refillParamsWithFromId = refillParameters.copy(
                RefillSubLocations(
                    fromSubLocationId,
                    null,
                ), refillParameters.useCase, refillParameters.gtin, refillParameters.isFromIncomingShipments
            )
            // This activity is not finished here, so it stays below the next screen on the back
            // stack.
            startActivity(
                SelectSublocationToActivity.createIntent(
                    refillParamsWithFromId,
                    sublocationTypes,
                    this
                )
            )
        }
    }

    override fun observeRefillNavigation(event: LiveData<RefillParameters>) {
        event.observe(this) { refillParameters ->
            RefillNavigator.startLoad(this, refillParameters)
        }
    }

    /**
     * The intent is re-read on every access. The getter throws IllegalStateException when the
     * extra is missing.
     */
    override val refillParameters: RefillParameters
        get() {
            // The typed lookup is only available from API 33 on
            val parameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_refill_parameters", RefillParameters::class.java)
            } else {
                // Before API 33 the untyped lookup is narrowed with as?, so a Parcelable of
                // another type becomes null and reaches the error below.
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("extra_refill_parameters") as? RefillParameters
            }
            return parameters ?: error("Parameters cannot be null")
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sublocation_from)
    }
}
