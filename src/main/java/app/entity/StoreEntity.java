/*
 * Immutable pair of a location id and a display name for a store; both are required non-null and
 * both take part in equality and hashing.
 */
package app.entity;

import kotlin.jvm.internal.Intrinsics;

public final class StoreEntity
{
    private final String locationId;
    private final String name;

    public StoreEntity(String locationId, String name)
    {
        Intrinsics.checkNotNullParameter(locationId, "locationId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.locationId = locationId;
        this.name = name;
    }

    public final String getLocationId()
    {
        return this.locationId;
    }

    public final String getName()
    {
        return this.name;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof StoreEntity))
        {
            return false;
        }
        else
        {
            StoreEntity entity = (StoreEntity)other;
            if (!Intrinsics.areEqual(this.locationId, entity.locationId))
            {
                return false;
            }
            else
            {
                return Intrinsics.areEqual(this.name, entity.name);
            }
        }
    }

    public int hashCode()
    {
        // e.g. locationId "A" (hash 65) and name "B" (hash 66) give 65*31+66 = 2081; neither field
        // can be null because the constructor rejects null.
        return this.locationId.hashCode() * 31 + this.name.hashCode();
    }

    public String toString()
    {
        String locationId = this.locationId;
        String name = this.name;
        return "StoreEntity(locationId=" + locationId + ", name=" + name + ")";
    }
}
