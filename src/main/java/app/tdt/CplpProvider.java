/*
 * Looks up the partition value for a company prefix, and the company prefix of a GTIN-14.
 */
package app.tdt;

public interface CplpProvider {

    int lookupPartition(String companyPrefix);
    String lookupCompanyPrefix(String gtin14);
}
