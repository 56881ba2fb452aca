/*
 * Holds one filter dimension as a list of value-to-checked entries, kept ordered by value so the
 * filter list can address entries by position. setEntryValue is the only way entries are added: it
 * updates an existing value in place, or it appends a new one and re-sorts. The group's type picks
 * both its title resource and which field of a RefillFilterValues it reads, so a caller can take
 * an article's value from getValueFor and test it with isChecked.
 */
package com.galneto.retail.dravavex.refill;

import androidx.annotation.Keep;

import com.galneto.retail.dravavex.R;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

class RefillFilterGroup
{
    @Keep
    enum Type
    {
        GENDER,
        CATEGORY,
        AGE_GROUP,
        SEASON,
        DEPARTMENT
    }

    // Keeps the entries sorted alphabetically by key
    private static final Comparator keyComparator = new Comparator() {

        // Keys must be Strings, because a non-String key makes these casts throw
        // ClassCastException. String.compareTo is case-sensitive, so "Men" sorts before "kids".
        public int compareEntries(SimpleEntry left, SimpleEntry right)
        {
            return ((String)left.getKey()).compareTo((String)right.getKey());
        }

        public int compare(Object left, Object right)
        {
            return compareEntries((SimpleEntry)left, (SimpleEntry)right);
        }

    };
    /**
     * Each element is a SimpleEntry with a String key and a Boolean value. Keys are unique because
     * setEntryValue never adds a key that is already present.
     */
    private final List entries = new ArrayList(8);
    private final Type type;

    RefillFilterGroup(Type type)
    {
        this.type = type;
    }

    void uncheckAll()
    {
        // Iterates over a copy of the list, but the entries themselves are shared, so their values
        // change in place.
        ArrayList arraylist = new ArrayList(entries);
        for (var entry : arraylist) {
            ((SimpleEntry) entry).setValue(false);
        }

    }

    final boolean isChecked(String value)
    {
        var iterator = entries.iterator();

        SimpleEntry entry;
        // Linear scan that returns false when the value is absent, and otherwise returns that
        // entry's checked flag.
        do
        {
            if(!iterator.hasNext())
            {
                return false;
            }
            entry = (SimpleEntry)iterator.next();
        } while(!((String)entry.getKey()).equals(value));
        return ((Boolean)entry.getValue()).booleanValue();
    }

    int getTitleRes()
    {
        switch(type)
        {
        default:
            return R.string.article_name;

        case GENDER:
            return R.string.article_gender;

        case CATEGORY:
            return R.string.article_category;

        case AGE_GROUP:
            return R.string.article_agegroup;

        case SEASON:
            return R.string.article_season;

        case DEPARTMENT:
            return R.string.article_department;
        }
    }

    boolean hasCheckedEntry()
    {
        var arraylist = new ArrayList(entries);
        for (var entry : arraylist) {
            if (entry != null && ((Map.Entry) entry).getValue() != null && (Boolean) ((Map.Entry) entry).getValue())
              return true;
        }
        return false;
    }

    /**
     * Values should be non-null, because both the equals call below and the comparator call
     * methods on the keys.
     */
    void setEntryValue(String value, boolean flag)
    {
        for (var entry : entries) {
            if (((SimpleEntry) entry).getKey().equals(value)) {
                ((SimpleEntry) entry).setValue(flag);
                return;
            }
        }

        // A new value is appended and the whole list is re-sorted, so positions returned by
        // getKeyAt can shift after any insertion.
        entries.add(new SimpleEntry(value, flag));
        Collections.sort(entries, keyComparator);
    }

    String getValueFor(RefillFilterValues filterValues)
    {
        switch(type)
        {
        default:
            return null;

        case GENDER:
            return filterValues.getGender();

        case CATEGORY:
            return filterValues.getCategory();

        case AGE_GROUP:
            return filterValues.getAgeGroup();

        case SEASON:
            return filterValues.getSeason();

        case DEPARTMENT:
            return filterValues.getDepartment();
        }
    }

    final boolean isCheckedAt(int index)
    {
        return isChecked(getKeyAt(index));
    }

    final int getEntryCount()
    {
        return entries.size();
    }

    final String getKeyAt(int index)
    {
        return (String)((SimpleEntry)entries.get(index)).getKey();
    }
}
