package app.rfid7;

import app.rfid.stock.SyneTorFactory;
import app.site4.SiteRepositoryProvider;
import app.tdt.TdtModuleProvider;

import kotlinx.coroutines.Dispatchers;

/**
 * A provider for an [OffsiteWhitelistFilter]
 */
public final class ExpectedShipmentProvider {

    public static final ExpectedShipmentProvider INSTANCE = new ExpectedShipmentProvider();

    private ExpectedShipmentProvider() {}

    /**
     * Creates an [OffsiteWhitelistFilter] on the IO dispatcher, its default
     *
     * @return a new [OffsiteWhitelistFilter]
     */
    public OffsiteWhitelistFilter createExpectedShipment() {
        return new OffsiteWhitelistFilter(SyneTorFactory.INSTANCE.create(), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), TdtModuleProvider.Companion.getInstance().getModule(), Dispatchers.getIO());
    }

}
