/*
 * Wires an OffsiteWhitelistFilter to repositories and a TDT obtained from their modules; each call
 * builds a new filter, and so starts a fresh remote whitelist load.
 */
package com.galneto.retail.domain.offsite.filter

import com.galneto.retail.domain.synetor.SyneTorRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.domain.epc.TDTModule

object OffsiteWhitelistFilterModule {

    fun createOffsiteWhitelistFilter() =
        OffsiteWhitelistFilter(
            SyneTorRepositoryModule.createSyneTorRepository(),
            SiteRepositoryModule.getInstance().createSiteRepository(),
            TDTModule.instance.provideTDT()
        )

}
