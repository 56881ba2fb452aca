/*
 * One shared Gson in which Date values are read and written as ISO 8601 text; isoDateGsonBuilder
 * hands out a fresh builder with the same adapter for callers that add more settings.
 */
package com.galneto.retail.data.api.gson;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.util.ISO8601Utils;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Date;

/**
 * The app's Gson set-up: dates travel as ISO 8601 text, e.g. "2024-03-01T12:30:00.000Z".
 */
public final class GsonModule {

    public static final GsonModule instance = new GsonModule();

    private final Gson isoDateGson = isoDateGsonBuilder().create();

    private GsonModule() {
    }

    public static GsonModule getInstance() {
        return instance;
    }

    public Gson isoDateGson() {
        return isoDateGson;
    }

    public GsonBuilder isoDateGsonBuilder() {
        // nullSafe makes JSON null read as a null Date and a null Date write JSON null, so
        // IsoDateAdapter never sees null.
        return new GsonBuilder().registerTypeAdapter(Date.class, new IsoDateAdapter().nullSafe());
    }

    /**
     * Writes UTC with milliseconds; reads any ISO 8601 form, with or without milliseconds and
     * with "Z" or an offset.
     */
    static final class IsoDateAdapter extends TypeAdapter<Date> {

        @Override
        public void write(JsonWriter out, Date value) throws IOException {
            // true keeps milliseconds; the text is in UTC with a trailing Z.
            out.value(ISO8601Utils.format(value, true));
        }

        @Override
        public Date read(JsonReader in) throws IOException {
            // A JSON number is taken as milliseconds since the epoch, so 0 reads as
            // 1970-01-01T00:00:00Z.
            if (in.peek() == JsonToken.NUMBER) {
                return new Date(in.nextLong());
            }
            String text = in.nextString();
            try {
                return ISO8601Utils.parse(text, new ParsePosition(0));
            } catch (ParseException e) {
                // The checked ParseException is wrapped in Gson's unchecked JsonParseException,
                // keeping the bad text in the message.
                throw new JsonParseException("Not an ISO 8601 date: " + text, e);
            }
        }
    }
}
