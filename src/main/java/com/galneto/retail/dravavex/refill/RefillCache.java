/*
 * Defines a string-keyed store that can add, remove, test and list cached product keys.
 */
package com.galneto.retail.dravavex.refill;

import java.util.List;

public interface RefillCache {

    void add(String product);

    void remove(String product);

    List<String> getCachedKeys();

    boolean contains(String product);

    String getCacheKey();
}
