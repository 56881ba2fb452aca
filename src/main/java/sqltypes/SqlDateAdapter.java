/*
 * Converts java.sql.Date to and from JSON strings in the "MMM d, yyyy" pattern for Gson. FACTORY
 * returns a new adapter, with its own formatter, only when the requested raw type is exactly
 * java.sql.Date. For any other type it returns null, so Gson tries its other factories. read and
 * write share the formatter and lock on the adapter around each use, because SimpleDateFormat is
 * not thread-safe.
 */
package sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.stream.JsonToken;

final class SqlDateAdapter extends TypeAdapter {
    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public TypeAdapter create(Gson mapper, TypeToken typeToken) {
            TypeAdapter tTypeAdapter = typeToken.getRawType() == Date.class
                    ? new SqlDateAdapter()
                    : null;
            return tTypeAdapter;
        }
    };

    /**
     * A SimpleDateFormat built this way uses the default locale and time zone, so month names and
     * the parsed instant follow the JVM's settings.
     */
    private final DateFormat format = new SimpleDateFormat("MMM d, yyyy");

    private SqlDateAdapter() {
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        writeDate(out, (Date) value);
    }

    @Override
    public java.sql.Date read(JsonReader reader) throws IOException {
        // A JSON null is consumed and read as null, and other tokens are read with nextString.
        // Text that fails to parse becomes a JsonSyntaxException carrying the reader's path.
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
            return null;

        }
        String s = reader.nextString();
        try {
            synchronized (this) {
                java.util.Date utilDate = format.parse(s);
                return new java.sql.Date(utilDate.getTime());
            }

        } catch (ParseException e) {
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Date; at path " + reader.getPath(), e);
        }
    }

    public void writeDate(JsonWriter out, Date value) throws IOException {
        // A null Date is written as JSON null, matching what read accepts.
        if (value == null) {
            out.nullValue();
            return;

        }
        String dateFormatted;
        synchronized (this) {
            dateFormatted = format.format(value);
        }
        out.value(dateFormatted);
    }
}
