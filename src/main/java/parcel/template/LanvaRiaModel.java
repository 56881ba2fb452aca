/*
 * Value holder for a named template with location, start and end dates, item kind and item list.
 * Every constructor argument is null-checked, then stored in a final field. equals, hashCode and
 * toString use all six fields in the same order, so equal models always hash alike. Only name,
 * itemType and items have getters; location and the two dates are read only inside this class.
 */
package parcel.template;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;

public final class LanvaRiaModel
{

    private final ItemType itemType;
    private final List items;
    private final String location;
    private final String name;
    private final Date startDate;

    /**
     * A null argument throws before any field is set. The Date and List objects are stored by
     * reference, so later changes the caller makes to them show up in equals and hashCode.
     */
    public LanvaRiaModel(String name, String location, Date startDate, Date endDate, ItemType itemType, List items)
    {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(location, "location");
        Intrinsics.checkNotNullParameter(startDate, "startDate");
        Intrinsics.checkNotNullParameter(endDate, "endDate");
        Intrinsics.checkNotNullParameter(itemType, "itemType");
        Intrinsics.checkNotNullParameter(items, "items");
        this.name = name;
        this.location = location;
        this.startDate = startDate;
        this.endDate = endDate;
        this.itemType = itemType;
        this.items = items;
    }

    /**
     * Declared after the constructor, but a final field can still be assigned there; like location
     * and startDate, it has no getter.
     */
    private final Date endDate;

    public final ItemType getItemType()
    {
        return itemType;
    }

    public final List getItems()
    {
        return items;
    }

    public final String getName()
    {
        return name;
    }

    @Override
    public boolean equals(Object other)
    {
        if(this == other)
        {
            return true;
        }
        if(!(other instanceof LanvaRiaModel))
        {
            return false;
        }
        LanvaRiaModel other2 = (LanvaRiaModel)other;
        // Fields are compared in declaration order, and the first difference returns false.
        if(!Intrinsics.areEqual(name, other2.name))
        {
            return false;
        }
        if(!Intrinsics.areEqual(location, other2.location))
        {
            return false;
        }
        if(!Intrinsics.areEqual(startDate, other2.startDate))
        {
            return false;
        }
        if(!Intrinsics.areEqual(endDate, other2.endDate))
        {
            return false;
        }
        // A reference comparison is enough, since each enum constant exists once.
        if(itemType != other2.itemType)
        {
            return false;
        }
        // List equality is element by element and order-sensitive, so the same items in another
        // order are not equal.
        if(!Intrinsics.areEqual(items, other2.items))
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        // Polynomial hash with base 31 over six fields in the order equals uses. For example, if
        // the first five hashes were 0, the result would be the items hash alone. Overflow wraps
        // silently.
        return ((((name.hashCode() * 31 + location.hashCode()) * 31 + startDate.hashCode()) * 31 + endDate.hashCode()) * 31 + itemType.hashCode()) * 31 + items.hashCode();
    }

    @Override
    public String toString()
    {
        String name = this.name;
        String location = this.location;
        Date startDate = this.startDate;
        Date endDate = this.endDate;
        ItemType itemType = this.itemType;
        List items = this.items;
        // Dates print through Date.toString and the list through its own toString.
        return "LanvaRiaModel(name=" + name + ", location=" + location + ", startDate=" + startDate + ", endDate=" + endDate + ", itemType=" + itemType + ", items=" + items + ")";
    }
}
