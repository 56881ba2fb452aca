/*
 * Gives a company prefix length of 7 for every GTIN, ignoring the argument. The comment is that
 * same number as text.
 */
package com.galneto.retail.dravavex.domain.epc.impl;

import com.galneto.retail.dravavex.domain.epc.CompanyPrefixLengthProvider;

public class JavaCompanyPrefixLengthLoader implements CompanyPrefixLengthProvider {
    private final int companyPrefix = 7;

    @Override
    public int getCompanyPrefixLength(String gtin) {
        return companyPrefix;
    }

    @Override
    public String getCompanyPrefixComment(String gtin) {
        return Integer.toString(companyPrefix);
    }
}
