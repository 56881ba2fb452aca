/*
 * One suggested option to put on, with its priority, star count, optional remarks and the list of
 * options it would take off. checked is the only mutable field and is changed through setChecked.
 * Value equality and hashing span all six fields, including the nested take-off list.
 */
package app.gardavio;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class PutOnSuggestionModel {
    private boolean checked;
    private final String optionCode;
    private final int priority;
    /**
     * May be null; equals and hashCode handle that case explicitly.
     */
    private final String remarks;
    private final int stars;
    private final List<TakeOffSuggestionModel> takeOffSuggestions;

    /**
     * optionCode and takeOffSuggestions are null-checked, while remarks is accepted as null. The
     * list is kept by reference.
     */
    public PutOnSuggestionModel(String optionCode, int priority, int stars, boolean checked, String remarks, List<TakeOffSuggestionModel> takeOffSuggestions) {
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        Intrinsics.checkNotNullParameter(takeOffSuggestions, "takeOffSuggestions");
        this.optionCode = optionCode;
        this.priority = priority;
        this.stars = stars;
        this.checked = checked;
        this.remarks = remarks;
        this.takeOffSuggestions = takeOffSuggestions;
    }

    public final boolean isChecked() {
        return this.checked;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getRemarks() {
        return this.remarks;
    }

    public final int getStars() {
        return this.stars;
    }

    public final List<TakeOffSuggestionModel> getTakeOffSuggestions() {
        return this.takeOffSuggestions;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PutOnSuggestionModel)) {
            return false;
        }
        PutOnSuggestionModel putOnSuggestionModel = (PutOnSuggestionModel) obj;
        if (!Intrinsics.areEqual(this.optionCode, putOnSuggestionModel.optionCode)) {
            return false;
        }
        if (this.priority != putOnSuggestionModel.priority) {
            return false;
        }
        if (this.stars != putOnSuggestionModel.stars) {
            return false;
        }
        if (this.checked != putOnSuggestionModel.checked) {
            return false;
        }
        // The list comparison runs element by element through TakeOffSuggestionModel.equals and
        // depends on order.
        if (Intrinsics.areEqual(this.remarks, putOnSuggestionModel.remarks) && Intrinsics.areEqual(this.takeOffSuggestions, putOnSuggestionModel.takeOffSuggestions)) {
            return true;
        }
        return false;
    }

    /**
     * checked takes part in equals and hashCode, so toggling it on an instance held in a HashSet
     * or used as a map key makes it unfindable there. The hash of any containing
     * GardaVioListModel changes as well.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
    }

    public int hashCode() {
        // A null remarks contributes 0. Boolean.hashCode gives 1231 for true and 1237 for false,
        // and that term ends up multiplied by 31 twice. Flipping checked therefore shifts the
        // returned hash by 6 × 31 × 31 = 5766, modulo int overflow.
        int hashCode = (((((((this.optionCode.hashCode() * 31) + Integer.hashCode(this.priority)) * 31) + Integer.hashCode(this.stars)) * 31) + Boolean.hashCode(this.checked)) * 31) + (this.remarks == null ? 0 : this.remarks.hashCode());
        return (hashCode * 31) + this.takeOffSuggestions.hashCode();
    }

    public String toString() {
        return "PutOnSuggestionModel(optionCode=" + this.optionCode + ", priority=" + this.priority + ", stars=" + this.stars + ", checked=" + this.checked + ", remarks=" + this.remarks + ", takeOffSuggestions=" + this.takeOffSuggestions + ")";
    }
}
