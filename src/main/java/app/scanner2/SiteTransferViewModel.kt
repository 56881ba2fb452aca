/*
 * Builds the from/to location selection for an offsite transfer. state is a liveData that, once
 * observed, loads the selected site and emits a single LocationSelection chosen by the use case.
 * SEND goes from the current site, COUNT uses one location, and RECEIVE starts at the site's
 * offsite storage.
 */
package app.scanner2

import androidx.lifecycle.liveData
import app.inventory.sync.OffsiteUseCase
import app.inventory.sync.OffsiteUseCase.COUNT
import app.inventory.sync.OffsiteUseCase.RECEIVE
import app.inventory.sync.OffsiteUseCase.SEND
import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import locationbar.LocationSelection

class SiteTransferViewModel(
    private val locationId: String?,
    private val useCase: OffsiteUseCase,
    private val siteRepository: SiteViewModel
) {

    val state = liveData {
        val current = siteRepository.loadSelectedSite()
        val location = siteRepository.loadSelectedSite()
        val offsiteStorage = location.getSublocationForSubType(Site.SubType.OFFSITE_STORAGE)

        emit(
            when (useCase) {
                SEND -> LocationSelection.FromTo(current.id, locationId)
                // COUNT falls back to the current site's id when locationId is null.
                COUNT -> LocationSelection.Single(locationId ?: current.id)
                // first() throws NoSuchElementException if the site has no OFFSITE_STORAGE
                // sublocation.
                RECEIVE -> LocationSelection.FromTo(offsiteStorage.first().id, locationId)
            }
        )
    }

}
