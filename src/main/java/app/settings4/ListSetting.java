/*
 * List-of-strings setting stored as comma-separated text. Reading hands non-empty text to
 * CsvParser and returns the default list for null or empty input. Writing accepts a
 * comma-separated String, a List, or null, and for the first two it trims each item and joins the
 * items with commas.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import app.csv.CsvParser;

import kotlin.text.StringsKt;

import java.util.List;
import java.util.stream.Collectors;

public class ListSetting extends Setting<List<String>> {
    @NotNull
    private final List<String> defaultValue;

    public static final ListSettingCompanion Companion = new ListSettingCompanion();

    private static final String SEPARATOR = ",";

    /**
     * Unlike the other typed settings, this class is concrete and can be instantiated directly.
     */
    public ListSetting(@NotNull String key, @NotNull List<String> defaultValue) {
        super(key, false);
        this.defaultValue = defaultValue;
    }

    @NotNull
    public final List<String> getDefaultValue() {
        return this.defaultValue;
    }

    @Nullable
    @Override
    public List<String> deserializeValue(@Nullable String value) {
        // The default list instance itself is returned for null or "", not a copy.
        return value == null || (value.length() == 0) ? this.defaultValue
                : CsvParser.INSTANCE.split$default(CsvParser.INSTANCE, value, null, 2, null);
    }

    @NonNull
    @Override
    public <E> String serializeValue(@Nullable E value) {
        // A String is split on commas and each part trimmed, so " a , b " becomes "a,b".
        if (value instanceof String) {
            return StringsKt.split((CharSequence) value, new String[]{","}, false, 0)
                    .stream()
                    .map((part) -> {
                        return StringsKt.trim(part).toString();
                    })
                    .collect(Collectors.joining(","));
        } else if (value == null) {
            // Null writes the default list joined with commas, without trimming its items.
            return this.defaultValue.stream()
                    .collect(Collectors.joining(","));
        } else {
            String joined = null;
            List<?> lst = value instanceof List ? (List<?>) value : null;
            if (lst != null) {
                // Each element is cast to String before trimming, so a list holding a non-String
                // element throws ClassCastException.
                joined = lst.stream()
                        .map((element) -> {
                            return StringsKt.trim((String) element).toString();
                        })
                        .collect(Collectors.joining(","));
            }
            // joined is non-null whenever value is a List, so only other types reach the exception.
            if (joined != null) {
                return joined;
            }
            throw new IllegalArgumentException("Can only serialize String or List of Strings!");
        }
    }

    public static final class ListSettingCompanion {
        private ListSettingCompanion() {
        }
    }
}
