package json.article;

import com.dslplatform.json.JsonWriter;

/**
 * StringSkipper holds this as its writer; it writes nothing.
 */
public final class NoopListener implements JsonWriter.WriteObject {

    @Override
    public void write(JsonWriter writer, Object value) {
    }
}
