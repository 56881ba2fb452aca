/*
 * Single-method contract: read one Number from a JsonReader, possibly throwing IOException.
 */
package u5;

import com.google.gson.stream.JsonReader;

import java.io.IOException;

public interface n_2 {
    Number c(JsonReader jsonReader) throws IOException;
}
