/*
 * Decides, for a caller that implements Contract, whether a sub-location can be picked
 * automatically or must be picked by the user. decideNextStepAndProceed reads the current site
 * from the repository and then branches. If the contract names no subtypes, it looks at the
 * current site's direct children. If it names some, it asks the repository for children of those
 * subtypes. Each branch ends in exactly one contract callback: an automatic selection built by
 * notifyLocationSelected, a request for the user to choose, or the empty-result fallback.
 */
package com.galneto.retail.dravavex.widget.selectsublocation

import com.galneto.retail.domain.site.legacy.SiteRepository
import com.galneto.retail.dravavex.domain.model.Site
import location.SelectSubLocationModel

/**
 * Decides whether the user should be asked for a particular location
 */
class SelectSubLocationDecider(
    val siteRepository: SiteRepository
) {

    /**
     * Callbacks through which the decision is reported. The two members with defaults let callers
     * opt in to falling back to the current site and to being told that nothing matched.
     */
    interface Contract {
        fun subTypes(): List<Site.SubType>
        fun onLocationShouldBeSelectedByUser()
        fun onLocationAutomaticallySelected(selectedLocation: SelectSubLocationModel)
        fun shouldSelectCurrentLocationAsDefault(): Boolean {
            return false
        }
        fun onNoLocationToSelect() { /* Deliberate empty default implementation */ }
    }

    suspend fun decideNextStepAndProceed(contract: Contract) {
        val subTypes = contract.subTypes()
        // The current site is fetched on both paths because it can become the selection when
        // nothing narrower is found.
        val currentSite = siteRepository.getCurrentSite()
        if (subTypes.isEmpty()) {
            // Get all children of the current site
            return selectFromChildren(
                children = currentSite.children,
                contract = contract,
                currentSite = currentSite
            )
        } else {
            // Get all children with the corresponding subtypes
            return selectFromSubTypeSites(
                sites = siteRepository.getChildrenOfSubtype(subTypes),
                currentSite = currentSite,
                contract = contract
            )
        }

    }

    private fun selectFromChildren(
        children: List<Site>,
        contract: Contract,
        currentSite: Site
    ) {
        when {
            // With zero children the current site itself is selected, without consulting
            // shouldSelectCurrentLocationAsDefault, so a leaf site reports its own id and subtype.
            children.isEmpty() -> notifyLocationSelected(
                contract, id = currentSite.id, subType = currentSite.subtype
            )
            // A single child is chosen on the user's behalf; two or more children fall through to
            // user selection.
            children.size == 1 -> notifyLocationSelected(
                contract, id = children[0].id, subType = children[0].subtype
            )
            else -> contract.onLocationShouldBeSelectedByUser()
        }
    }

    private fun selectFromSubTypeSites(
        sites: List<Site>,
        currentSite: Site,
        contract: Contract
    ) {
        when {
            sites.isEmpty() -> {
                // Unlike the unfiltered path, an empty subtype match selects the current site only
                // when the contract opts in. Otherwise onNoLocationToSelect runs, and its default
                // does nothing.
                if (contract.shouldSelectCurrentLocationAsDefault()) {
                    notifyLocationSelected(
                        contract, id = currentSite.id, subType = currentSite.subtype)
                } else {
                    contract.onNoLocationToSelect()
                }
            }
            sites.size == 1 -> notifyLocationSelected(contract, id = sites[0].id, subType = sites[0].subtype)
            else -> contract.onLocationShouldBeSelectedByUser()
        }
    }

    private fun notifyLocationSelected(contract: Contract, id: String, subType: Site.SubType) {
        contract.onLocationAutomaticallySelected(
            SelectSubLocationModel(id, subType)
        )
    }
}
