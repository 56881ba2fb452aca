/*
 * Immutable value holding a total count, a local-stock flag and an optional map of counts per
 * location id. Its equality and hash combine all three fields.
 */
package app.observation2;

import androidx.annotation.NonNull;

import java.util.Map;
import java.util.Objects;

public final class CountInfoModel {
	
	
	private final int count;
	private final boolean hasLocalStock;
	/**
	 * This map may be null. A null map and a map missing a location both read as zero through
	 * getCountForLocation.
	 */
	private final Map<String, Integer> countPerLocation;
	
	
	public CountInfoModel(final int count, final boolean hasLocalStock, final Map<String, Integer> countPerLocation) {
		this.count = count;
		this.hasLocalStock = hasLocalStock;
		this.countPerLocation = countPerLocation;
	}
	
	
	public int getCount() {
		return count;
	}
	
	public boolean getHasLocalStock() {
		return hasLocalStock;
	}
	
	/**
	 * Returns 0 when the map is null or has no entry for the id. A map of {"A"=3}, for example,
	 * gives 3 for "A" and 0 for "B".
	 */
	public int getCountForLocation(@NonNull final String locationId) {
		final Map<String, Integer> countPerLocation = this.countPerLocation;
		if (countPerLocation == null) {
			return 0;
		}
		final Integer integer = countPerLocation.get(locationId);
		if (integer == null) {
			return 0;
		}
		return integer;
	}
	
	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (!(o instanceof CountInfoModel)) {
			return false;
		}
		final CountInfoModel other = (CountInfoModel) o;
		if (count != other.count) {
			return false;
		}
		if (hasLocalStock != other.hasLocalStock) {
			return false;
		}
		// Objects.equals treats two null maps as equal and a null map as unequal to a non-null
		// map, even an empty one.
		return Objects.equals(countPerLocation, other.countPerLocation);
	}
	
	@Override
	public int hashCode() {
		// Combines the fields in declaration order with multiplier 31. With count 2, hasLocalStock
		// false and a null map, this gives (2*31+1237)*31+0 = 40269.
		final int result = (Integer.hashCode(count) * 31 + Boolean.hashCode(hasLocalStock)) * 31;
		return result + (countPerLocation == null ? 0 : countPerLocation.hashCode());
	}
	
	@Override
	public String toString() {
		return "CountInfoModel(count=" + count + ", hasLocalStock=" + hasLocalStock
			+ ", countPerLocation=" + countPerLocation + ")";
	}
	
}
