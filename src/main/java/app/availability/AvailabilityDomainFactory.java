/*
 * Builds availability repositories: the INSTANCE singleton combines the shared device-info API
 * client, the mapper singleton and a site repository into a new AvailabilityRepository.
 */
package app.availability;

import com.galneto.retail.domain.site.legacy.SiteRepositoryModule;

import client.ApiClient;

import com.galneto.retail.domain.availability.AvailabilityRepository;

public final class AvailabilityDomainFactory {
    public static final AvailabilityDomainFactory INSTANCE = new AvailabilityDomainFactory();

    private AvailabilityDomainFactory() {
    }

    /**
     * Each call constructs a fresh repository, and only its collaborators come from shared
     * singletons.
     */
    public final AvailabilityRepository createModel() {
        // The fourth argument is the repository's declared default dispatcher.
        return new AvailabilityRepository(ApiClient.Companion.getInstance().getDeviceInfoApi(), AvailabilityMapper.INSTANCE, SiteRepositoryModule.getInstance().createSiteRepository(), kotlinx.coroutines.Dispatchers.getIO());
    }
}
