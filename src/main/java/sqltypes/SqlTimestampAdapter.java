package sqltypes;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Timestamp;
import java.util.Date;

import adapter.AdapterFactory;
import adapter.JsonMapper;
import adapter.ValueAdapter;

import stream.JsonInput;
import stream.JsonOutput;

/**
 * Handles Timestamp by delegating to the mapper's java.util.Date adapter, so the text format
 * follows that adapter.
 */
class SqlTimestampAdapter extends ValueAdapter {

    static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override public ValueAdapter create(JsonMapper mapper, TypeToken typeToken) {
            if (typeToken.getRawType() == Timestamp.class) {
                // Looked up once, when the factory creates this adapter.
                ValueAdapter dateTypeAdapter = mapper.getAdapter(Date.class);
                return new SqlTimestampAdapter(dateTypeAdapter);

            }
            return null;
        }
    };

    private final ValueAdapter dateAdapter;

    private SqlTimestampAdapter(ValueAdapter dateAdapter) {
        this.dateAdapter = dateAdapter;
    }

    @Override public void write(JsonOutput out, Object value) throws IOException {
        writeTimestamp(out, (Timestamp) value);
    }

    @Override
    public Timestamp read(JsonInput reader) throws IOException {
        Date date = (Date) dateAdapter.read(reader);
        // Only milliseconds carry over; a null date stays null.
        return date != null ? new Timestamp(date.getTime()) : null;
    }

    public void writeTimestamp(JsonOutput out, Timestamp value) throws IOException {
        // A Timestamp is a java.util.Date, so it is passed to the date adapter as it is.
        dateAdapter.write(out, value);
    }
}
