package u5;

import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.internal.bind.JsonTreeReader;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

public abstract class o_2 {
    /** Reads one value from {@code in} and converts it to a Java object. */
    public abstract Object c(JsonReader in) throws IOException;

    /** Writes {@code value} to {@code out}. */
    public abstract void e(JsonWriter out, Object value) throws IOException;

    /** Converts a Java object to a {@link JsonElement} tree. */
    public final JsonElement d(Object value) {
        try {
            JsonTreeWriter jsonWriter = new JsonTreeWriter();
            e(jsonWriter, value);
            // Returns the tree built from what e wrote into this writer.
            return jsonWriter.get();
        } catch (IOException e) {
            // The checked IOException is rethrown unchecked, so d and a declare no throws clause.
            throw new JsonIOException(e);
        }
    }

    /** Converts the given tree to a Java object. */
    public final Object a(JsonElement jsonTree) {
        try {
            return c(new JsonTreeReader(jsonTree));
        } catch (IOException e) {
            throw new JsonIOException(e);
        }
    }

    /**
     * Returns an adapter that reads and writes {@code null} values itself and
     * passes all other values on to this adapter.
     */
    public final o_2 b() {
        // The wrapped adapter's c never sees a NULL token and its e never receives a null value.
        return new o_2() {
            @Override
            public Object c(JsonReader in) throws IOException {
                if (in.peek() == JsonToken.NULL) {
                    // The null token is handled here and is not passed on to this adapter.
                    in.nextNull();
                    return null;
                }
                return o_2.this.c(in);
            }

            @Override
            public void e(JsonWriter out, Object value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    o_2.this.e(out, value);
                }
            }
        };
    }
}
