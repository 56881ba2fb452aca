/*
 * Groups the FilterEntryModel entries of one facet and answers queries over them: which are
 * selected, how many are both selected and selectable, and whether any selected entry still has
 * matches. buildLabel joins the selected names with ", " into a builder from the injected factory
 * and strikes through names whose amount is 0. The entries list is kept as passed in, so later
 * changes to an entry's selection show up in later calls. The group's own amount and isSelectable
 * are only stored, compared and hashed.
 */
package app.facets;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class FilterGroupModel {
    private final int amount;
    private final List entries;
    private final String filterName;
    private final boolean isSelectable;
    private final int readableName;
    /**
     * Called once per buildLabel to get a new builder; the default is SpannableBuilderFactory.
     */
    private final Function0 spanBuilderFactory;

    public FilterGroupModel(String filterName, int readableName, int amount, boolean isSelectable, List entries, Function0 spanBuilderFactory) {
        Intrinsics.checkNotNullParameter(filterName, "filterName");
        Intrinsics.checkNotNullParameter(entries, "entries");
        Intrinsics.checkNotNullParameter(spanBuilderFactory, "getSpannableStringBuilder");
        this.filterName = filterName;
        this.readableName = readableName;
        this.amount = amount;
        this.isSelectable = isSelectable;
        this.entries = entries;
        this.spanBuilderFactory = spanBuilderFactory;
    }

    /**
     * Kotlin default-argument constructor: bit 32 of defaultsMask marks the sixth parameter as
     * omitted, so factory is ignored and SpannableBuilderFactory.INSTANCE is used instead.
     */
    public /* synthetic */ FilterGroupModel(String filterName, int readableName, int amount, boolean isSelectable, List entries, Function0 factory, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        this(filterName, readableName, amount, isSelectable, entries, (defaultsMask & 32) != 0 ? SpannableBuilderFactory.INSTANCE : factory);
    }

    public final SpannableStringBuilder buildLabel() {
        SpannableStringBuilder builder = (SpannableStringBuilder) this.spanBuilderFactory.invoke();
        List selected = selectedEntries();
        int index = 0;
        for (Object item : selected) {
            int nextIndex = index + 1;
            // index counts up from 0, so this branch runs only if the index has overflowed past
            // Integer.MAX_VALUE.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }
            FilterEntryModel filterEntryModel = (FilterEntryModel) item;
            builder.append(filterEntryModel.getName());
            // An entry with amount 0 is struck through. The span covers only the name just
            // appended. SPAN_EXCLUSIVE_EXCLUSIVE keeps the ", " appended after it from being
            // struck.
            if (filterEntryModel.getAmount() == 0) {
                builder.setSpan(new StrikethroughSpan(), builder.length() - filterEntryModel.getName().length(), builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The separator goes after every name but the last, so selected names A, B, C give "A,
            // B, C" with no trailing comma.
            if (index < selected.size() - 1) {
                builder.append(", ");
            }
            index = nextIndex;
        }
        return builder;
    }

    /**
     * Counts entries that are both selected and selectable; an empty collection skips the loop and
     * returns 0.
     */
    public final int countSelectedAndSelectable() {
        Iterable iterable = this.entries;
        int i = 0;
        if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                FilterEntryModel filterEntryModel = (FilterEntryModel) it.next();
                // The && short-circuits, so the count rises only when both flags hold. Entries
                // (selected, selectable), (selected, not selectable) and (not selected,
                // selectable) give 1. The overflow check fires only if the count wraps past
                // Integer.MAX_VALUE.
                if (filterEntryModel.isSelected() && filterEntryModel.isSelectable() && (i = i + 1) < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return i;
    }

    public final String getFilterName() {
        return this.filterName;
    }

    public final int getReadableName() {
        return this.readableName;
    }

    /**
     * Copies into a new list, in list order, each entry that is selected or selectable, so a
     * selected entry stays even when it is not selectable.
     */
    public final List selectedOrSelectableEntries() {
        Iterable iterable = this.entries;
        ArrayList kept = new ArrayList();
        for (Object entry : iterable) {
            FilterEntryModel filterEntryModel = (FilterEntryModel) entry;
            if (filterEntryModel.isSelected() || filterEntryModel.isSelectable()) {
                kept.add(entry);
            }
        }
        return kept;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof FilterGroupModel)) {
            return false;
        }
        FilterGroupModel filterGroupModel = (FilterGroupModel) obj;
        // The factory is part of equality, so groups with the same data but different factory
        // instances are unequal; groups that both use the default singleton compare equal.
        return Intrinsics.areEqual(this.filterName, filterGroupModel.filterName) && this.readableName == filterGroupModel.readableName && this.amount == filterGroupModel.amount && this.isSelectable == filterGroupModel.isSelectable && Intrinsics.areEqual(this.entries, filterGroupModel.entries) && Intrinsics.areEqual(this.spanBuilderFactory, filterGroupModel.spanBuilderFactory);
    }

    /**
     * Returns a new list of the selected entries in list order, and that order fixes the order of
     * names in buildLabel.
     */
    public final List selectedEntries() {
        Iterable iterable = this.entries;
        ArrayList selected = new ArrayList();
        for (Object entry : iterable) {
            if (((FilterEntryModel) entry).isSelected()) {
                selected.add(entry);
            }
        }
        return selected;
    }

    /**
     * Returns true on the first selected entry; an empty collection returns false without
     * iterating.
     */
    public final boolean hasSelected() {
        Iterable iterable = this.entries;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            if (((FilterEntryModel) it.next()).isSelected()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Like hasSelected, but skips selected entries whose amount is 0 or less. A group whose only
     * selections are struck through in buildLabel therefore gives false.
     */
    public final boolean hasSelectedWithAmount() {
        Iterable iterable = this.entries;
        if ((iterable instanceof Collection) && ((Collection) iterable).isEmpty()) {
            return false;
        }
        Iterator it = iterable.iterator();
        while (it.hasNext()) {
            FilterEntryModel filterEntryModel = (FilterEntryModel) it.next();
            if (filterEntryModel.isSelected() && filterEntryModel.getAmount() > 0) {
                return true;
            }
        }
        return false;
    }

    public int hashCode() {
        // Follows equals field for field; amount is added as a raw int, which is the same value
        // Integer.hashCode gives.
        return (((((((((this.filterName.hashCode() * 31) + Integer.hashCode(this.readableName)) * 31) + this.amount) * 31) + Boolean.hashCode(this.isSelectable)) * 31) + this.entries.hashCode()) * 31) + this.spanBuilderFactory.hashCode();
    }

    public final boolean isSelectable() {
        return this.isSelectable;
    }

    public String toString() {
        return "FilterGroupModel(filterName=" + this.filterName + ", readableName=" + this.readableName + ", amount=" + this.amount + ", isSelectable=" + this.isSelectable + ", entries=" + this.entries + ", getSpannableStringBuilder=" + this.spanBuilderFactory + ")";
    }
}
