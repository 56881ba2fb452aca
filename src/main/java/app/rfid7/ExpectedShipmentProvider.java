package app.rfid7;

import app.rfid.stock.SyneTorFactory;
import app.site4.SiteRepositoryProvider;
import app.tdt.TdtModuleProvider;

/**
 * A provider for an [OffsiteWhitelistFilter]
 */
public final class ExpectedShipmentProvider {

    public static final ExpectedShipmentProvider INSTANCE = new ExpectedShipmentProvider();

    private ExpectedShipmentProvider() {}

    /**
     * Creates an [OffsiteWhitelistFilter], leaving its fourth argument at the default
     *
     * @return a new [OffsiteWhitelistFilter]
     */
    public OffsiteWhitelistFilter createExpectedShipment() {
        // The 8 is a mask with only bit 3 set (1 << 3), which flags the fourth argument, the null
        // beside it, to take its default.
        return new OffsiteWhitelistFilter(SyneTorFactory.INSTANCE.create(), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), TdtModuleProvider.Companion.getModuleLazy().getModule(), null, 8, null);
    }

}
