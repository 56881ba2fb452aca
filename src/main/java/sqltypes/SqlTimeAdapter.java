package sqltypes;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import adapter.AdapterFactory;
import adapter.JsonMapper;
import adapter.ValueAdapter;

import stream.JsonInput;
import stream.JsonOutput;
import stream.TokenType;

/**
 * Reads and writes java.sql.Time as 12-hour text with an AM/PM marker.
 */
final class SqlTimeAdapter extends ValueAdapter {
    static final AdapterFactory FACTORY = new AdapterFactory() {
        @Override public ValueAdapter create(JsonMapper mapper, TypeToken typeToken) {
            // Matches the raw type exactly; any other type gets null.
            ValueAdapter tTypeAdapter = typeToken.getRawType() == Time.class
                    ? new SqlTimeAdapter()
                    : null;
            return tTypeAdapter;
        }
    };

    /**
     * Not safe to share unguarded, hence the synchronized blocks. The pattern has no date fields,
     * so parsed values fall on the epoch day in the default time zone.
     */
    private final DateFormat format = new SimpleDateFormat("hh:mm:ss a");

    private SqlTimeAdapter() {
    }

    @Override public void write(JsonOutput out, Object value) throws IOException {
        writeTime(out, (java.sql.Time) value);
    }

    @Override
    public java.sql.Time read(JsonInput reader) throws IOException {
        // A JSON null reads as a null time.
        if (reader.peek() == TokenType.NULL) {
            reader.nextNull();
            return null;

        }
        String s = reader.nextString();
        try {
            synchronized (this) {
                Date utilDate = format.parse(s);
                return new java.sql.Time(utilDate.getTime());
            }

        } catch (ParseException e) {
            // Keeps the rejected text and the JSON path in the message.
            throw new JsonSyntaxException("Failed parsing '" + s + "' as SQL Time; at path " + reader.getPath(), e);
        }
    }

    public void writeTime(JsonOutput out, java.sql.Time value) throws IOException {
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
