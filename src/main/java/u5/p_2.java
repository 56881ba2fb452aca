package u5;

import com.google.gson.reflect.TypeToken;

/**
 * Builds an o_2 for the requested type, given the d_2 instance.
 */
public interface p_2 {
    /**
     * Creates an adapter for the given {@code type}.
     */
    o_2 a(d_2 gson, TypeToken type);
}
