package com.galneto.retail.dravavex.domain.epc;

/**
 * An implementation can be set at {@link TDT#setCompanyPrefixLengthProvider(CompanyPrefixLengthProvider)}
 */
public interface CompanyPrefixLengthProvider {
    /**
     * The length is looked up per GTIN, so an implementation may return different lengths for
     * different prefixes.
     */
    int getCompanyPrefixLength(String gtin);
    String getCompanyPrefixComment(String gtin);
}
