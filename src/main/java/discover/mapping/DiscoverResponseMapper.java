/*
 * Converts a discover response into DiscoverSuggestions: toResponse validates the response, then
 * maps each option through toOption. toOption turns the option's metrics into MetricEntry flags
 * and its location availability into a map from location id to per-SKU Availability lists. The
 * mapper keeps no state and is reached through the single INSTANCE built by the private
 * constructor.
 */
package discover.mapping;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

import inventory.model.Availability;
import inventory.model.DiscoverSuggestions;
import inventory.model.MetricEntry;
import inventory.model.OptionSummary;

import kotlin.ranges.RangesKt;

import com.galneto.retail.data.discover.model.DiscoverLocationAvailability;
import com.galneto.retail.data.discover.model.DiscoverMetric;
import com.galneto.retail.data.discover.model.DiscoverMetricName;
import com.galneto.retail.data.discover.model.DiscoverOption;
import com.galneto.retail.data.discover.model.DiscoverResponse;
import com.galneto.retail.data.discover.model.DiscoverSkuAvailability;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

public final class DiscoverResponseMapper {
    @org.jetbrains.annotations.NotNull()
    public static final discover.mapping.DiscoverResponseMapper INSTANCE = new discover.mapping.DiscoverResponseMapper();
    
    private DiscoverResponseMapper() {
        super();
    }
    
    /**
     * Returns an untyped Pair of the location id and the mapped Availability collection, which
     * toOption unpacks into its map.
     */
    private final Pair toLocationDto(com.galneto.retail.data.discover.model.DiscoverLocationAvailability availability) {
        String locationId = availability.getLocationId();
        Iterable<DiscoverSkuAvailability> skuAvailabilities = availability.getAvailability();
        Collection<Availability> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(skuAvailabilities, 10));
        // Each SKU keeps its position; an empty availability list gives an empty collection, not a
        // missing location.
        for (DiscoverSkuAvailability skuAvailability : skuAvailabilities) {
            collection.add(toSkuAvailability(skuAvailability));
        }
        return new Pair(locationId, collection);
    }
    
    private final inventory.model.Availability toSkuAvailability(com.galneto.retail.data.discover.model.DiscoverSkuAvailability availability) {
        // Copies the stockroom, refill and target quantities as given, with no sums or checks
        // applied here.
        return new Availability(availability.getSkuCode(), availability.getGtin(), availability.getStockroomQuantity(),
                availability.getRefillQuantity(), availability.getTargetQuantity());
    }
    
    private final inventory.model.MetricEntry toMetric(com.galneto.retail.data.discover.model.DiscoverMetric metric) {
        DiscoverMetricName name = metric.getName();
        MetricEntry entry;
        // Each supported name becomes a flag that is true when value is at least threshold: value
        // 5 with threshold 5 gives true, value 4 gives false. Any other name maps to the shared
        // Unsupported instance instead of failing.
        switch (name) {
            case SEASON_RELEVANCE:
                entry = new MetricEntry.SeasonRelevance(metric.getValue() >= metric.getThreshold());
                break;
            case SIZE_AVAILABILITY:
                entry = new MetricEntry.SizeAvailability(metric.getValue() >= metric.getThreshold());
                break;
            case QUANTITIES_AVAILABILITY:
                entry = new MetricEntry.QuantitiesAvailability(metric.getValue() >= metric.getThreshold());
                break;
            default:
                entry = MetricEntry.Unsupported.INSTANCE;
                break;
        }
        return entry;
    }
    
    private final inventory.model.OptionSummary toOption(com.galneto.retail.data.discover.model.DiscoverOption option) {
        String optionCode = option.getOptionCode();
        Iterable<DiscoverMetric> discoverMetrics = option.getDiscoverMetrics();
        ArrayList<MetricEntry> metrics = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(discoverMetrics, 10));
        for (DiscoverMetric metric : discoverMetrics) {
            metrics.add(toMetric(metric));
        }
        Iterable<DiscoverLocationAvailability> locationAvailability = option.getLocationAvailability();
        // map capacity for the number of locations, at least 16
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(locationAvailability, 10)), 16);
        // LinkedHashMap keeps locations in response order; for example, 10 locations give a
        // mapCapacity of 14, which is raised to 16. A repeated location id keeps its first
        // position but takes the later availability list.
        Map map = new LinkedHashMap<>(capacity);
        for (DiscoverLocationAvailability availability : locationAvailability) {
            Pair location = toLocationDto(availability);
            map.put(location.getFirst(), location.getSecond());
        }
        return new OptionSummary(optionCode, metrics, map);
    }
    
    @org.jetbrains.annotations.NotNull()
    public final inventory.model.DiscoverSuggestions toResponse(@org.jetbrains.annotations.NotNull()
    com.galneto.retail.data.discover.model.DiscoverResponse response) {
        // validate runs before any field is read, so anything it raises stops the mapping before
        // any option is converted.
        response.validate();
        String hash = response.getHash();
        Date generatedTime = response.getGeneratedTime();
        String locationId = response.getLocationId();
        Iterable<DiscoverOption> options = response.getOptions();
        ArrayList<OptionSummary> list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(options, 10));
        for (DiscoverOption option : options) {
            // Options keep response order in the result list.
            list.add(toOption(option));
        }
        return new DiscoverSuggestions(hash, generatedTime, locationId, list);
    }
}
