/*
 * Converts java.sql.Time to and from JSON strings in the "hh:mm:ss a" pattern for Gson, with the
 * same structure as SqlDateAdapter. FACTORY returns a fresh adapter only for the exact raw type
 * java.sql.Time, and null for anything else. Access to the SimpleDateFormat is synchronized on the
 * adapter, because that class is not thread-safe.
 */
package sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

final class SqlTimeAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public TypeAdapter create(Gson mapper, TypeToken typeToken) {
            TypeAdapter tTypeAdapter = typeToken.getRawType() == Time.class
                    ? new SqlTimeAdapter()
                    : null;
            return tTypeAdapter;
        }
    };

    /**
     * hh is the 12-hour clock and a is the AM/PM marker, so the marker tells the two halves of the
     * day apart. For example, 14:05:09 is written as 02:05:09 with the PM marker, whose text
     * follows the default locale.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        writeTime(out, (java.sql.Time) value);
    }

    @Override
    public java.sql.Time read(JsonReader reader) throws IOException {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;

        }
        String s = reader.nextString();
        try {
            synchronized (this) {
                // The parsed java.util.Date has only its time fields set from the text, and its
                // date fields fall back to the formatter's defaults. Its millisecond value becomes
                // the Time.
                Date utilDate = format.parse(s);
                return new java.sql.Time(utilDate.getTime());
            }

        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.getPath(), e);
        }
    }

    public void writeTime(JsonWriter out, java.sql.Time value) throws IOException {
        // A null Time is written as JSON null, matching what read accepts.
        if (value == null) {
            out.nullValue();
            return;

        }
        String timeFormatted;
        synchronized (this) {
            timeFormatted = format.format(value);
        }
        out.value(timeFormatted);
    }
}
