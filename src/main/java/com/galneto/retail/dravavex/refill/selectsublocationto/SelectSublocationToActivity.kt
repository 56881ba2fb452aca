/*
 * Runs the second step of picking refill sublocations. Its intent carries the RefillParameters
 * that already hold the from-sublocation, a list of allowed subtype names, and an
 * incoming-shipments flag. These values are read from the intent on every access and exposed to
 * the fragment through the Host interface. When a destination is chosen, the existing from id is
 * kept, the chosen id is added as the to id, and loading starts through RefillNavigator.
 */
package com.galneto.retail.dravavex.refill.selectsublocationto

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.appcompat.app.AppCompatActivity
import com.galneto.retail.dravavex.domain.model.Site
import refill3.RefillParameters
import refill3.RefillSubLocations
import refill6.RefillNavigator
import resources.R

class SelectSublocationToActivity : AppCompatActivity(), SelectSublocationToFragment.Host {

    companion object {
        /**
         * isIncomingShipments defaults to false. The caller in SelectSublocationFromActivity omits
         * it, so that path always stores false.
         */
        fun createIntent(
            refillParameters: RefillParameters,
            subTypeNames: ArrayList<String>,
            context: Context,
            isIncomingShipments: Boolean = false,
        ): Intent {
            return Intent(context, SelectSublocationToActivity::class.java).apply {
                // The key "extra_from_sub_location_id" holds the whole RefillParameters object,
                // and fromSubLocation reads it back under the same key.
                putExtra("extra_from_sub_location_id", refillParameters)
                putExtra("extra_incoming_shipments_flag", isIncomingShipments)
                putStringArrayListExtra("extra_sub_location_types", subTypeNames)
            }
        }
    }

    override fun selectLocation(locationId: String) {
        // The from id must already be set by the first step. For example, from "A" and a picked
        // "B" give RefillSubLocations("A", "B"). useCase, gtin and isFromIncomingShipments are
        // copied unchanged.
        val refillParams = fromSubLocation.run {
            // Throws IllegalStateException when the incoming parameters carry no sublocations.
            check(locations != null) { "Locations cannot be null here" }
            copy(RefillSubLocations(
                checkNotNull(locations).fromSubLocationID,
                locationId,
            ), useCase, gtin, isFromIncomingShipments)
        }
        RefillNavigator.startLoad(this, refillParams)
    }

    override val isIncomingShipments
        get() = intent.getBooleanExtra("extra_incoming_shipments_flag", false)

    override val subLocationTypes: List<Site.SubType>
        get() {
            // A missing extra fails here with a clear message instead of a bare null error on the
            // next line.
            if (!intent.hasExtra("extra_sub_location_types")) {
                error("Sub location type must not be null")
            }
            val sublocTypes = intent.getStringArrayListExtra("extra_sub_location_types")!!
            // valueOf needs each name to match a Site.SubType constant exactly. An unknown name
            // throws IllegalArgumentException.
            return sublocTypes.map { Site.SubType.valueOf(it) }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_sublocation_to)
    }

    /**
     * Like refillParameters in the first step, this re-reads the intent each time and throws when
     * the extra is absent or of another type.
     */
    val fromSubLocation: RefillParameters
        get() {
            // The typed lookup is only available from API 33 on
            val parameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("extra_from_sub_location_id", RefillParameters::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("extra_from_sub_location_id") as? RefillParameters
            }
            return parameters ?: error("Parameters cannot be null")
        }
}
