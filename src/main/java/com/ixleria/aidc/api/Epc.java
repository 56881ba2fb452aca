package com.ixleria.aidc.api;

import epc2.EpcTranscoder;

/**
 * An EPC pure identity URI ("urn:epc:id:scheme:..."), checked against the scheme's grammar, and
 * its translation to a GS1 element string (TDS section 7).
 */
public class Epc {

    private final String epcUri;

    private Epc(String epcUri) {
        this.epcUri = epcUri;
    }

    /**
     * Throws EpcException when the URI is not a pure identity URI of a known scheme or breaks its
     * syntax.
     */
    public static Epc fromEpcUri(String epcUri) throws EpcException {
        if (epcUri == null) {
            throw new EpcException("Null argument", "Epc.0");
        }
        new EpcTranscoder().validateIdentity(epcUri);
        return new Epc(epcUri);
    }

    public String getEpcUri() {
        return epcUri;
    }

    /**
     * Only the GS1 schemes (sgtin, sscc, sgln, grai, giai, gsrn, gdti) have an element string.
     */
    public Gs1ElementString toGs1ElementString() throws EpcException {
        String scheme = new EpcTranscoder().extractIdentityScheme(epcUri);
        String[] parts = epcUri.substring(epcUri.indexOf(':', 11) + 1).split("\\.", -1);
        String companyPrefix = parts[0];
        StringBuilder result = new StringBuilder();
        switch (scheme) {
            case "sgtin": {
                // Indicator digit first, then company prefix and item reference: 13 digits + check.
                String body = parts[1].substring(0, 1) + companyPrefix + parts[1].substring(1);
                result.append("01").append(body).append(Gs1ElementString.checkDigit(body));
                result.append("21").append(Gs1ElementString.unescape(parts[2]));
                break;
            }
            case "sscc": {
                String body = parts[1].substring(0, 1) + companyPrefix + parts[1].substring(1);
                result.append("00").append(body).append(Gs1ElementString.checkDigit(body));
                break;
            }
            case "sgln": {
                String body = companyPrefix + parts[1];
                result.append("414").append(body).append(Gs1ElementString.checkDigit(body));
                // Extension "0" stands for a GLN without extension.
                if (!"0".equals(parts[2])) {
                    result.append("254").append(Gs1ElementString.unescape(parts[2]));
                }
                break;
            }
            case "grai": {
                String body = "0" + companyPrefix + parts[1];
                result.append("8003").append(body).append(Gs1ElementString.checkDigit(body));
                result.append(Gs1ElementString.unescape(parts[2]));
                break;
            }
            case "giai": {
                result.append("8004").append(companyPrefix).append(Gs1ElementString.unescape(parts[1]));
                break;
            }
            case "gsrn": {
                String body = companyPrefix + parts[1];
                result.append("8018").append(body).append(Gs1ElementString.checkDigit(body));
                break;
            }
            case "gdti": {
                String body = companyPrefix + parts[1];
                result.append("253").append(body).append(Gs1ElementString.checkDigit(body));
                result.append(Gs1ElementString.unescape(parts[2]));
                break;
            }
            default:
                throw new EpcException(scheme + " has no GS1 element string", "Epc.1", scheme);
        }
        return new Gs1ElementString(result.toString());
    }

    @Override
    public String toString() {
        return epcUri;
    }
}
