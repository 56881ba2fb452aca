package com.ixleria.aidc.api;

/**
 * The EPC tag URI schemes that have a binary coding table (TDS section 14).
 */
public enum EpcTagScheme {
    GID_96("gid-96"),
    SGTIN_96("sgtin-96"),
    SGTIN_198("sgtin-198"),
    SSCC_96("sscc-96"),
    SGLN_96("sgln-96"),
    SGLN_195("sgln-195"),
    GRAI_96("grai-96"),
    GRAI_170("grai-170"),
    GIAI_96("giai-96"),
    GIAI_202("giai-202"),
    GSRN_96("gsrn-96"),
    GDTI_96("gdti-96"),
    GDTI_113("gdti-113"),
    USDOD_96("usdod-96"),
    ADI_VAR("adi-var"),
    CPI_96("cpi-96"),
    CPI_VAR("cpi-var");

    private final String schemeName;

    EpcTagScheme(String schemeName) {
        this.schemeName = schemeName;
    }

    /**
     * The name the scheme has in a tag URI, e.g. "sgtin-96" in "urn:epc:tag:sgtin-96:...".
     */
    public String getSchemeName() {
        return schemeName;
    }

    /**
     * The constant named by a tag URI scheme name; unknown names throw IllegalArgumentException.
     */
    public static EpcTagScheme fromSchemeName(String schemeName) {
        for (EpcTagScheme scheme : values()) {
            if (scheme.schemeName.equals(schemeName)) {
                return scheme;
            }
        }
        throw new IllegalArgumentException(schemeName + " is not a known EPC tag URI scheme");
    }
}
