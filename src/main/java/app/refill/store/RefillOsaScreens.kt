package app.refill.store

import androidx.activity.ComponentActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import refill3.RefillSubLocations

/**
 * Kotlin form of [RefillOsaViews.detailsScreen]: the on-shelf availability of a from/to pair of
 * sub-locations; a preview shows the location ids instead of their names.
 */
@Composable
fun detailsScreen(
    onShelfAvailabilityPercentage: String,
    refillSubLocations: RefillSubLocations,
    activity: ComponentActivity,
    isPreview: Boolean,
) = RefillOsaViews.detailsScreen(onShelfAvailabilityPercentage, refillSubLocations, activity, isPreview, currentComposer, 0)
