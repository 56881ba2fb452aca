/*
 * Answers every company-prefix and partition lookup with the constant 7, whatever GCP is given.
 */
package aidc;

import app.tdt.CplpProvider;

public class DefaultEpcConfig implements CplpProvider {

    @Override
    public String lookupCompanyPrefix(String gcp) {
        return Integer.toString(7);
    }

    @Override
    public int lookupPartition(String gcp) {
        return 7;
    }
}
