/*
 * Handles java.sql.Timestamp in Gson by delegating to whatever adapter the Gson instance has for
 * java.util.Date. The factory looks that adapter up when Timestamp is requested. read turns the
 * Date it returns into a Timestamp through its millisecond value. Writing passes the Timestamp
 * straight to the delegate, which works because Timestamp extends java.util.Date.
 */
package sqltypes;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import com.google.gson.TypeAdapterFactory;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

class SqlTimestampAdapter extends TypeAdapter {

    static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override public TypeAdapter create(Gson mapper, TypeToken typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                TypeAdapter dateTypeAdapter = mapper.getAdapter(Date.class);
                return new SqlTimestampAdapter(dateTypeAdapter);

            }
            return null;
        }
    };

    private final TypeAdapter dateAdapter;

    private SqlTimestampAdapter(TypeAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override public void write(JsonWriter out, Object value) throws IOException {
        writeTimestamp(out, (Timestamp) value);
    }

    @Override
    public Timestamp read(JsonReader reader) throws IOException {
        Date date = (Date) dateAdapter.read(reader);
        // A null from the delegate stays null. Otherwise the new Timestamp carries exactly the
        // milliseconds of the delegate's Date.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public void writeTimestamp(JsonWriter out, Timestamp value) throws IOException {
        dateAdapter.write(out, value);
    }
}
