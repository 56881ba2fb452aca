/*
 * Assembles a LocationBarInputProvider for a fragment. The location id and use case come from the
 * active offsite session when it has them, and otherwise from the host activity's intent extras;
 * the site repository comes from its module.
 */
package com.galneto.retail.dravavex.offsite.locationbar

import androidx.fragment.app.Fragment
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

object LocationBarInputProviderModule {

    /**
     * Returns null when the extra is absent.
     */
    private fun readLocationExtra(fragment: Fragment): String? {
        return fragment.requireActivity().intent.getStringExtra("EXTRA_LOCATION")
    }

    /**
     * The nullable cast makes a missing extra null, which then throws IllegalStateException; an
     * extra of another type fails the cast itself.
     */
    private fun readUseCaseExtra(fragment: Fragment): UseCase {
        val useCase = fragment.requireActivity().intent.getSerializableExtra("EXTRA_USE_CASE")
                as UseCase?

        return useCase ?: throw IllegalStateException("No use case present in Intent!")
    }

    fun createProvider(fragment: Fragment): LocationBarInputProvider {
        // The intent is read only when there is no session or the session has no location id.
        val selectedLocationId = OffsiteSessionModule.instanceOrNull?.locationId
            ?: readLocationExtra(fragment)

        // Throws when neither the session nor the intent supplies a use case.
        val useCase = OffsiteSessionModule.instanceOrNull?.useCase
            ?: readUseCaseExtra(fragment)

        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()

        return LocationBarInputProvider(
            selectedLocationId,
            useCase,
            siteRepository
        )
    }
}
