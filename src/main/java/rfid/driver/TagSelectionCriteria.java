/*
 * Wraps an ordered list of select criteria in a value object whose equality, hash and text come
 * from the list alone, so two instances holding equal lists in the same order are equal.
 */
package rfid.driver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The select criteria sent before an inventory, in the order they are applied.
 */
public final class TagSelectionCriteria {
    private final List<TagSelectionCriterion> criteria;

    public TagSelectionCriteria(List<TagSelectionCriterion> criteria) {
        // A null list throws here, at construction, so getCriteria never returns null; the
        // reference is stored as given.
        Intrinsics.checkNotNullParameter(criteria, "criteria");
        this.criteria = criteria;
    }

    public final List<TagSelectionCriterion> getCriteria() {
        return this.criteria;
    }

    @Override
    public boolean equals(Object other) {
        // Delegates to List.equals, so order matters: the same criteria in another order compare
        // unequal.
        return this == other || (other instanceof TagSelectionCriteria && this.criteria.equals(((TagSelectionCriteria) other).criteria));
    }

    @Override
    public int hashCode() {
        return this.criteria.hashCode();
    }

    @Override
    public String toString() {
        return "TagSelectionCriteria(criteria=" + this.criteria + ")";
    }
}
