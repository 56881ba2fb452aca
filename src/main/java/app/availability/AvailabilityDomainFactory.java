package app.availability;

import app.site4.SiteRepositoryProvider;

import client.ApiClient;

import com.galneto.retail.domain.availability.AvailabilityRepository;

public final class AvailabilityDomainFactory {
    public static final AvailabilityDomainFactory INSTANCE = new AvailabilityDomainFactory();

    private AvailabilityDomainFactory() {
    }

    /**
     * Builds a new repository on every call, using the shared API client instance and the site
     * repository provider.
     */
    public final AvailabilityRepository createModel() {
        // Mask 8 leaves the fourth constructor argument at its default value
        return new AvailabilityRepository(ApiClient.Companion.getInstance().getDeviceInfoApi(), AvailabilityMapper.INSTANCE, SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), null, 8, null);
    }
}
