package takeoff;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.JsonParseException;

import com.google.gson.annotations.SerializedName;

/**
 * Gson data model for a take-off suggestion, mapped from the JSON keys option_code and priority.
 * The option code is required. The getter throws JsonParseException when it is null, and the
 * constructor calls the getter so a null fails at construction. equals, hashCode and toString read
 * the field directly, so they work even when it is null.
 */
public final class TakeOffSuggestion {
    @SerializedName("option_code")
    private final String optionCode;
    @SerializedName("priority")
    private int priority;

    public TakeOffSuggestion(String optionCode, int priority) {
        this.optionCode = optionCode;
        this.priority = priority;
        // Called only for its check, so new TakeOffSuggestion(null, 1) throws JsonParseException
        // right away.
        this.getOptionCode();
    }

    public final String getOptionCode() {
        // Every read through this getter rechecks for null.
        if (this.optionCode == null) throw new JsonParseException("Option code is required");
        return this.optionCode;
    }

    public final int getPriority() {
        return this.priority;
    }

    @Override
    public boolean equals(Object other) {
        if (this == ((Object)other)) return true;
        if (!(other instanceof TakeOffSuggestion)) return false;
        TakeOffSuggestion takeOffSuggestion = (TakeOffSuggestion)other;
        // Null-safe comparison, so two suggestions that both have a null code and the same
        // priority are equal.
        if (!Intrinsics.areEqual(this.optionCode, takeOffSuggestion.optionCode)) return false;
        if (this.priority != takeOffSuggestion.priority) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String code = this.optionCode;
        // A null code hashes as 0, which keeps hashCode consistent with equals.
        int codeHash = code == null ? 0 : code.hashCode();
        return codeHash * 31 + Integer.hashCode(this.priority);
    }

    @Override
    public String toString() {
        return "TakeOffSuggestionDataModel(_optionCode=" + this.optionCode + ", priority=" + this.priority + ")";
    }
}
