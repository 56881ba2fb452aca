/*
 * Immutable pair of an option code and its priority, listed under a PutOnSuggestionModel as an
 * option to take off; equality and hashing use both fields.
 */
package app.gardavio;

import kotlin.jvm.internal.Intrinsics;

public final class TakeOffSuggestionModel {
    private final String optionCode;
    private final int priority;

    public TakeOffSuggestionModel(String optionCode, int priority) {
        Intrinsics.checkNotNullParameter(optionCode, "optionCode");
        this.optionCode = optionCode;
        this.priority = priority;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public final int getPriority() {
        return this.priority;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TakeOffSuggestionModel)) {
            return false;
        }
        TakeOffSuggestionModel takeOffSuggestionModel = (TakeOffSuggestionModel) obj;
        if (!Intrinsics.areEqual(this.optionCode, takeOffSuggestionModel.optionCode)) {
            return false;
        }
        // Both the code and the priority must match, so the same code at two priorities counts as
        // two distinct entries.
        return this.priority == takeOffSuggestionModel.priority;
    }

    public int hashCode() {
        // For example, optionCode "A" (String hash 65) with priority 2 gives 65 × 31 + 2 = 2017.
        return (this.optionCode.hashCode() * 31) + Integer.hashCode(this.priority);
    }

    public String toString() {
        return "TakeOffSuggestionModel(optionCode=" + this.optionCode + ", priority=" + this.priority + ')';
    }
}
