package locationbar

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import app.resources.R
import app.resources5.StringResources
import app.site4.SiteViewModel

/**
 * ViewModel that turns location selections into display data.
 * Site ids are resolved to site names, with a default text as fallback.
 * It also tracks which mode the UI shows (a single name or a source/target pair)
 * and the labels for that mode; [applyViewState] updates these from the current [LocationInput].
 */
class SiteLinkViewModel(
    //Looks up sites by id
    private val siteRepository: SiteViewModel,
    //Text Provider for texts
    private val textProvider: StringResources
): ViewModel() {

    //emits location selections to be processed
    val inputTrigger = MutableLiveData<LocationSelection>()

    //Display state for the UI
    private val isNameMode = mutableStateOf(false)
    private val isPairMode = mutableStateOf(false)
    private val labels = mutableStateOf(mapOf<String, String?>())

    private fun setPairMode(value: Boolean) { isPairMode.value = value }
    private fun setNameMode(value: Boolean) { isNameMode.value = value }
    private fun setLabels(map: Map<String, String?>) { labels.value = map }

    fun isPairMode(): Boolean = isPairMode.value
    fun isNameMode(): Boolean = isNameMode.value
    fun labels(): Map<String, String?> = labels.value

    //Resolves a site id to the site's name
    private suspend fun resolveSiteName(id: String?): CharSequence {
        // Falls back to the default text when there is no id or the site has no name
        if (id==null) return textProvider.getText(R.string.act_unnamedloc)
        return siteRepository.selectSite(id)?.name ?: textProvider.getText(R.string.act_unnamedloc)
    }

    //Resolved display data for each selection
    val sites: LiveData<LocationInput?> = inputTrigger.switchMap { source ->
        liveData {
            // switchMap drops the previous liveData source on each new selection, so only the
            // latest selection's result reaches sites, even if an older lookup finishes later.
            when (source) {
                is LocationSelection.Single -> emit(resolveNameAction(source))
                is LocationSelection.FromTo -> emit(resolveSourcePair(source))
            }
        }
    }

    /**
     * Resolves both ends of a move into readable names.
     *
     * Returns a LocationMove containing the readable source and target labels.
     * Note: If [source.fromId] is null, it returns a single formatted label for the target instead.
     */
    private suspend fun resolveSourcePair(source: LocationSelection.FromTo):LocationInput {
        // Only a null fromId gives the single form; the target's name, or the default text, is
        // formatted into the act_to_location string.
        val sourceId = source.fromId ?: return LocationInput.SingleLocation(
            name = textProvider.getString(R.string.act_to_location, resolveSiteName(source.toId))
        )
        // A fromId that matches no site still yields a move, with the default text as the source
        // name.
        val sourceName = resolveSiteName(sourceId).toString()
        val targetName = resolveSiteName(source.toId).toString()
        return LocationInput.LocationMove(sourceName = sourceName , targetName = targetName)
    }

    /**
     * Resolving a single location
     *
     * Returns a SingleLocation containing the readable name
     */

    private suspend fun resolveNameAction(source: LocationSelection.Single):LocationInput.SingleLocation{
        val locationName = resolveSiteName(source.locationId).toString()
        return LocationInput.SingleLocation(
            name = locationName
        )
    }

    //Updates the mode flags and labels from the current view state
    fun applyViewState(viewState: State<LocationInput?>) {
        // Both modes are set together, so at most one of them is true after each call.
        when (val value = viewState.value) {
            is LocationInput.LocationMove -> {
                setNameMode(false)
                setPairMode(true)
                // The map is replaced, not merged, so pair mode holds only "source" and "target",
                // and name mode holds only "name".
                setLabels(
                    mapOf<String, String> (
                        "source" to value.sourceName,
                        "target" to value.targetName,
                    )
                )
            }
            is LocationInput.SingleLocation -> {
                setNameMode(true)
                setPairMode(false)
                setLabels(
                    mapOf<String, String>(
                        "name" to value.name
                    )
                )
            }
            // Labels are left unchanged here, so they keep the last selection's entries while both
            // modes are false.
            null -> {
                setNameMode(false)
                setPairMode(false)
            }
        }
    }

    companion object
}
