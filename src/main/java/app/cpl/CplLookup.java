/*
 * Declares a length lookup over a prefix list and a comment lookup by prefix and zero count.
 */
package app.cpl;

import java.util.List;

public interface CplLookup {
    int lookupLength(List prefixList);

    String lookupComment(long prefix, long precedingZeroes);
}
