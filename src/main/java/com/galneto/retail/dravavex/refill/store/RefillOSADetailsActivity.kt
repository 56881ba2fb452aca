/*
 * Opens a Compose details screen for on-shelf availability, fed by two intent extras. Callers
 * build the intent with createIntent, and onCreate reads both extras back, failing fast if either
 * is missing, before rendering detailsScreen.
 */
package com.galneto.retail.dravavex.refill.store

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.material3.Surface
import app.permission.PermissionActivity
import app.refill.store.detailsScreen
import app.refill2.RefillModule
import refill3.RefillSubLocations
import ui.setActivityContent

/**
 * Compose-based host activity for the store OSA details screen.
 */
class RefillOSADetailsActivity : PermissionActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a RefillModule instance the whole task affinity is closed and no content is set,
        // so the getters below never run.
        if (!RefillModule.hasInstance()) {
            finishAffinity()
            return
        }

        setActivityContent {
            Surface {
                detailsScreen(
                    onShelfAvailabilityPercentage = getOnShelfAvailability(),
                    refillSubLocations = getRefillSubLocations(),
                    activity = this,
                    isPreview = false,
                )
            }
        }
    }

    /**
     * checkNotNull throws IllegalStateException when the extra is absent, crashing the activity in
     * onCreate.
     */
    private fun getOnShelfAvailability(): String =
        checkNotNull(intent.getStringExtra(EXTRA_ON_SHELF_AVAILABILITY)) {
            "OnShelfAvailability percentage cannot be null"
        }


    private fun getRefillSubLocations(): RefillSubLocations =
        checkNotNull(
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // API 33 and later use the type-checked overload; older versions cast the untyped
                // result, so a wrongly typed extra also becomes null and fails the check.
                intent.getParcelableExtra(EXTRA_FROM_TO_SUB_LOCATIONS, RefillSubLocations::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>(EXTRA_FROM_TO_SUB_LOCATIONS) as? RefillSubLocations
            }
        ) { "RefillSubLocations cannot be null" }



    companion object {
        fun createIntent(
            refillSubLocations: RefillSubLocations,
            onShelfAvailabilityPercentage: String,
            context: Context,
        ): Intent =
            Intent(context, RefillOSADetailsActivity::class.java).apply {
                putExtra(EXTRA_FROM_TO_SUB_LOCATIONS, refillSubLocations)
                putExtra(EXTRA_ON_SHELF_AVAILABILITY, onShelfAvailabilityPercentage)
            }
    }
}

/**
 * Both keys are file-private and shared by createIntent and the two getters.
 */
private const val EXTRA_FROM_TO_SUB_LOCATIONS = "extra_from_to_sub_locations"
private const val EXTRA_ON_SHELF_AVAILABILITY = "extra_on_shelf_availability"
