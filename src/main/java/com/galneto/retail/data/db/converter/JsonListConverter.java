/*
 * Serializes lists to JSON and parses them back with the shared ISO-date Gson instance, logging
 * and rethrowing any failure. Subclasses fix T.
 */
package com.galneto.retail.data.db.converter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import io.Logger;

import com.galneto.retail.data.api.gson.GsonModule;

import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Objects;

public abstract class JsonListConverter<T> {
    public List<T> fromJson(String json, Function0 typeTokenSupplier) {
        List<T> list;
        try {
            // typeTokenSupplier supplies the TypeToken whose generic type decides what the list elements are
            // parsed into.
            list = GsonModule.getInstance().isoDateGson().fromJson(json, ((TypeToken) typeTokenSupplier.invoke()).getType());
        } catch (JsonSyntaxException exception) {
            Logger.e(exception, "exception parsing fromJson: " + json);
            // The rethrown exception keeps the original as its cause and adds the full input JSON
            // to the message, so a bad stored value can be found.
            throw new JsonSyntaxException("exception parsing fromJson: " + json, exception);
        }
        // A null parse result is replaced by CollectionsKt.emptyList(), so this method never returns null.
        return list == null ? CollectionsKt.emptyList() : list;
    }

    public String toJson(List<T> value) {
        try {
            String result = GsonModule.getInstance().isoDateGson().toJson(value);
            // Turns a null serialization result into a NullPointerException instead of returning
            // null.
            Objects.requireNonNull(result);
            return result;
        } catch (JsonParseException exception) {
            Logger.e(exception, "exception parsing toJson: ");
            throw new JsonParseException("exception parsing toJson: ", exception);
        }
    }
}
