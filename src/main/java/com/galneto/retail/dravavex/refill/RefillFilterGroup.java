package com.galneto.retail.dravavex.refill;

import androidx.annotation.Keep;

import com.galneto.retail.dravavex.R;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * One filter dimension. Each entry pairs a filter value with its checked flag, and entries are
 * kept sorted by value.
 */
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

        public int compareEntries(SimpleEntry simpleentry, SimpleEntry simpleentry1)
        {
            return ((String)simpleentry.getKey()).compareTo((String)simpleentry1.getKey());
        }

        public int compare(Object obj, Object obj1)
        {
            return compareEntries((SimpleEntry)obj, (SimpleEntry)obj1);
        }

    };
    /**
     * Holds SimpleEntry<String, Boolean>. Positions shift whenever setEntryValue inserts a new
     * key, so an index from getKeyAt is only valid until the next insert.
     */
    private final List entries = new ArrayList(8);
    private final Type type;

    RefillFilterGroup(Type type1)
    {
        type = type1;
    }

    void uncheckAll()
    {
        // setValue changes the shared entry objects, so iterating a copy still unchecks this
        // group.
        ArrayList arraylist = new ArrayList(entries);
        for (var entry : arraylist) {
            ((SimpleEntry) entry).setValue(false);
        }

    }

    /**
     * Returns false for a value that has no entry.
     */
    final boolean isChecked(String s)
    {
        var simpleentryIterator = entries.iterator();

        SimpleEntry simpleentry;
        do
        {
            if(!simpleentryIterator.hasNext())
            {
                return false;
            }
            simpleentry = (SimpleEntry)simpleentryIterator.next();
        } while(!((String)simpleentry.getKey()).equals(s));
        return ((Boolean)simpleentry.getValue()).booleanValue();
    }

    int getTitleRes()
    {
        switch(type)
        {
        // Reached only by a Type without a case of its own.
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
        // Entries with a null flag count as unchecked.
        var arraylist = new ArrayList(entries);
        for (var entry : arraylist) {
            if (entry != null && ((Map.Entry) entry).getValue() != null && (Boolean) ((Map.Entry) entry).getValue())
              return true;
        }
        return false;
    }

    /**
     * Updates the flag of an existing value, or else adds the value and re-sorts, so each value
     * appears only once.
     */
    void setEntryValue(String s, boolean flag)
    {
        for (var entry : entries) {
            if (((SimpleEntry) entry).getKey().equals(s)) {
                ((SimpleEntry) entry).setValue(flag);
                return;
            }
        }

        entries.add(new SimpleEntry(s, flag));
        Collections.sort(entries, keyComparator);
    }

    /**
     * Picks the field of the given values that this group filters on. Returns null for a type
     * without a case.
     */
    String getValueFor(RefillFilterValues refillfiltervalues)
    {
        switch(type)
        {
        default:
            return null;

        case GENDER:
            return refillfiltervalues.getGender();

        case CATEGORY:
            return refillfiltervalues.getCategory();

        case AGE_GROUP:
            return refillfiltervalues.getAgeGroup();

        case SEASON:
            return refillfiltervalues.getSeason();

        case DEPARTMENT:
            return refillfiltervalues.getDepartment();
        }
    }

    final boolean isCheckedAt(int i)
    {
        return isChecked(getKeyAt(i));
    }

    final int getEntryCount()
    {
        return entries.size();
    }

    final String getKeyAt(int i)
    {
        return (String)((SimpleEntry)entries.get(i)).getKey();
    }
}
