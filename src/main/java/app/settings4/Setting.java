/*
 * Base for typed settings persisted as JSON of a SettingStorageModel, which holds the value text
 * and who set it. Subclasses turn values into text and back. serialize wraps the subclass text
 * together with the current setBy through one shared Gson instance. deserialize renames the JSON
 * keys to the model's property names, parses the JSON, and overwrites setBy from the stored
 * record, so reading a setting changes its state.
 */
package app.settings4;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import com.galneto.retail.data.settings.storage.model.SetBy;
import com.galneto.retail.data.settings.storage.model.SettingStorageModel;

import serialization.GsonHolder;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.IntRange;
import kotlin.reflect.KProperty;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;

/**
 * @param <T> type of the setting's value
 */
@SuppressWarnings("WeakerAccess")
public abstract class Setting<T> {

    /**
     * One Gson instance is shared by all settings for both reading and writing.
     */
    private static final Gson gson = GsonHolder.Companion.getInstance().getGson();

    private final String key;

    private boolean isPrefixKey;

    @NonNull
    private SetBy setBy;

    /**
     * Settings created without a source count as set by the user.
     */
    protected Setting(@NonNull final String key, final boolean isPrefixKey) {
        this(key, isPrefixKey, SetBy.USER);
    }

    public Setting(@NonNull final String key, final boolean isPrefixKey, @NonNull final SetBy setBy) {
        this.key = key;
        this.isPrefixKey = isPrefixKey;
        this.setBy = setBy;
    }

    public boolean isPrefixKey() {
        return isPrefixKey;
    }

    public void setPrefixKey(boolean isPrefixKey) {
        this.isPrefixKey = isPrefixKey;
    }

    @NonNull
    public final String getKey() {
        return key;
    }

    @NonNull
    public final SetBy getSetBy() {
        return setBy;
    }

    public final void setSetBy(@NonNull final SetBy setBy) {
        this.setBy = setBy;
    }

    public final boolean isSetByServer() {
        return setBy == SetBy.SERVER;
    }

    /**
     * A hook that subclasses may override; the base version accepts every key.
     */
    public void checkKeyValidity(@NonNull final String key) {
        // default: do nothing
    }

    public final T deserialize(@Nullable final String serializedValue) {
        // Null or empty input skips JSON parsing and leaves setBy unchanged, so the subclass
        // default logic decides the result.
        if (serializedValue == null || serializedValue.length() == 0) {
            return deserializeValue(serializedValue);
        } else {
            final String renamedJson = renameJsonKeys(serializedValue);
            // The stored setBy replaces this setting's own before its value is decoded, so a later
            // serialize writes it back.
            final SettingStorageModel model = gson.fromJson(
                    renamedJson,
                    SettingStorageModel.class
            );
            //noinspection ConstantConditions
            setBy = model.getSetBy();
            return deserializeValue(model.getSerialisedValue());
        }
    }

    /**
     * Renames the JSON keys, in the order they appear, to the property names of {@link SettingStorageModel}.
     */
    private String renameJsonKeys(final String serializedValue) {
        // Matches a quoted word followed by a colon, for example "setBy":, and each match covers
        // the quotes and the colon.
        final Regex jsonKeyRegex = new Regex("\"(\\w+)\":");
        final List<String> declaredFieldNames = new ArrayList<>();
        // The model's property names are gathered in the order reflection lists them, and they are
        // paired by position with the keys found in the JSON.
        for (final Object member : Reflection.getOrCreateKotlinClass(SettingStorageModel.class).getMembers()) {
            if (member instanceof KProperty) {
                declaredFieldNames.add(((KProperty<?>) member).getName());
            }
        }
        final List<IntRange> keyRanges = SequencesKt.toList(
                SequencesKt.map(
                        jsonKeyRegex.findAll(serializedValue, 0),
                        MatchKeyExtractor.INSTANCE
                )
        );
        String renamedJson = serializedValue;
        // replaced from the end so that the earlier ranges stay valid
        for (final Pair<IntRange, String> keyAndName
                : CollectionsKt.reversed(CollectionsKt.zip(keyRanges, declaredFieldNames))) {
            renamedJson = StringsKt.replaceRange(
                    renamedJson,
                    keyAndName.component1(),
                    "\"" + keyAndName.component2() + "\":"
            ).toString();
        }
        return renamedJson;
    }

    @Nullable
    public abstract T deserializeValue(@Nullable String value);

    @NonNull
    public final <E> String serialize(@Nullable final E value) {
        // The subclass text is stored together with the current setBy, so deserialize can restore
        // both.
        final SettingStorageModel model = new SettingStorageModel(serializeValue(value), setBy);
        String json = gson.toJson(model);
        Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
        return json;
    }

    @NonNull
    public abstract <E> String serializeValue(@Nullable E value);

    public static final class SettingCompanion {
        private SettingCompanion() {
        }
    }

    public static final SettingCompanion Companion = new SettingCompanion();
}
