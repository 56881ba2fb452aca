/*
 * Decides which sub-location to select on behalf of a listener and reports the outcome through its
 * callbacks. loadSites reads the listener's subtypes and the selected site. With no subtypes, it
 * chooses among the selected site's own children. Otherwise it passes the subtypes to saveSites
 * and keeps only the Site results. In both paths, one candidate is published through onSelected
 * and more than one triggers onMultipleChildren. With zero candidates, the children path always
 * selects the selected site itself, while the subtype path does so only when canSelectSelf is true
 * and otherwise calls onNoSelection.
 */
package widget.selectsublocation

import app.site4.SiteViewModel
import com.galneto.retail.dravavex.domain.model.Site
import location.SelectSubLocationModel

class SublocationLoader(
    private val siteRepository: SiteViewModel
) {
    interface SublocationLoadListener {
        /**
         * Sites to resolve through the repository; when empty, the children of the selected site are used.
         */
        fun getSites(): List<Site.SubType>

        /**
         * Defaults to false, so an empty subtype result goes to onNoSelection unless a listener
         * overrides this.
         */
        fun canSelectSelf(): Boolean = false

        fun onSelected(locationaModel: SelectSubLocationModel)

        /**
         * Only called when canSelectSelf is false, so listeners that select themselves need not
         * implement it.
         */
        fun onNoSelection() {}

        fun onMultipleChildren()
    }


    suspend fun loadSites(
        listener: SublocationLoadListener
    ) {
        // The subtypes are read before the selected site is loaded, and both are settled before
        // any callback fires.
        val sites = listener.getSites()
        val selectedSite = siteRepository.loadSelectedSite()

        if (sites.isEmpty()) {
            emitChildSelection(
                selectedSite.children,
                listener,
                selectedSite
            )
        } else {
            val children = siteRepository.saveSites(
                sites
            ).filterIsInstance<Site>()
            emitSelection(
                children,
                selectedSite,
                listener
            )
        }
    }


    private fun emitChildSelection(
        sites: List<Site>,
        listener: SublocationLoadListener,
        selectedSite: Site
    ) {
        // canSelectSelf is not consulted on this path: with no children, the selected site is
        // published directly.
        when (sites.size) {
            0 -> {
                publish(
                    listener,
                    selectedSite.id,
                    selectedSite.subtype
                )
            }
            1 -> {
                publish(
                    listener,
                    sites[0].id,
                    sites[0].subtype
                )
            }
            else -> {
                listener.onMultipleChildren()
            }
        }
    }

    private fun emitSelection(
        children: List<Site>,
        selectedSite: Site,
        listener: SublocationLoadListener
    ) {
        // For example, two matching children call onMultipleChildren, while none with
        // canSelectSelf false calls onNoSelection.
        when (children.size) {
            0 -> {
                if (listener.canSelectSelf()) {
                    publish(
                        listener,
                        selectedSite.id,
                        selectedSite.subtype
                    )
                } else {
                    listener.onNoSelection()
                }
            }
            1 -> {
                publish(
                    listener,
                    children[0].id,
                    children[0].subtype
                )
            }
            else -> {
                listener.onMultipleChildren()
            }
        }
    }

    /**
     * Wraps the chosen id and subtype in a SelectSubLocationModel, the only shape in which a
     * selection reaches the listener.
     */
    private fun publish(
        listener: SublocationLoadListener,
        locationId: String,
        subtype: Site.SubType
    ) {
        listener.onSelected(
            SelectSubLocationModel(
                locationId,
                subtype
            )
        )
    }
}
