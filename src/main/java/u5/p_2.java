package u5;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

/**
 * Builds an o_2 for the requested type, given the Gson instance.
 */
public interface p_2 {
    /**
     * Creates an adapter for the given {@code type}.
     */
    o_2 a(Gson gson, TypeToken type);
}
