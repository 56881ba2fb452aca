/*
 * Immutable value pairing an option code with a metrics list and a map of availability keyed per
 * location.
 */
package inventory.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Map;

public final class OptionSummary {
    private final String optionCode;
    private final List metrics;
    private final Map availabilityPerLocation;

    /**
     * The collections are checked non-null and kept by reference, not copied.
     */
    public OptionSummary(String optionCode, List metrics, Map availabilityPerLocation) {
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(metrics, "metrics");
        Intrinsics.checkNotNullParameter(availabilityPerLocation, "availabilityPerLocation");
        this.optionCode = optionCode;
        this.metrics = metrics;
        this.availabilityPerLocation = availabilityPerLocation;
    }

    public final Map getAvailabilityPerLocation() {
        return this.availabilityPerLocation;
    }

    public final List getMetrics() {
        return this.metrics;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof OptionSummary)) return false;
        OptionSummary optionSummary = (OptionSummary) other;
        if (!Intrinsics.areEqual(this.optionCode, optionSummary.optionCode)) return false;
        if (!Intrinsics.areEqual(this.metrics, optionSummary.metrics)) return false;
        // Map equality ignores entry order but list equality does not, so two summaries whose
        // metrics differ only in order are unequal.
        if (!Intrinsics.areEqual(this.availabilityPerLocation, optionSummary.availabilityPerLocation)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return ((((this.optionCode.hashCode() * 31) + this.metrics.hashCode()) * 31) + this.availabilityPerLocation.hashCode());
    }

    public String toString() {
        // Output starts with Option( rather than the class name, for example Option(optionCode=A1,
        // metrics=[], availabilityPerLocation={}).
        return "Option(optionCode=" + this.optionCode + ", metrics=" + this.metrics + ", availabilityPerLocation=" + this.availabilityPerLocation + ")";
    }
}
