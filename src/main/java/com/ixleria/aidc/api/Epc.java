package com.ixleria.aidc.api;

import epc.transcode.EpcKey;
import epc.transcode.ParseResult;
import epc.transcode.Transcoder;

/**
 * An EPC pure identity URI ("urn:epc:id:scheme:..."), checked against the scheme's grammar, and
 * its translation to a GS1 element string (TDS section 7) through the GS1 key mapping of
 * epc.transcode.
 */
public class Epc {

    private final String epcUri;

    /** The GS1 key of the URI; null for schemes without one (gid, usdod, adi). */
    private final ParseResult gs1Key;

    private Epc(String epcUri, ParseResult gs1Key) {
        this.epcUri = epcUri;
        this.gs1Key = gs1Key;
    }

    /**
     * Throws EpcException when the URI is not a pure identity URI of a known scheme or breaks its
     * syntax.
     */
    public static Epc fromEpcUri(String epcUri) throws EpcException {
        if (epcUri == null) {
            throw new EpcException("Null argument", "Epc.0");
        }
        return new Epc(epcUri, new Transcoder().parseUri(epcUri));
    }

    public String getEpcUri() {
        return epcUri;
    }

    public Gs1ElementString toGs1ElementString() throws EpcException {
        if (gs1Key == null) {
            String scheme = new Transcoder().extractSchemeName(epcUri);
            throw new EpcException(scheme + " has no GS1 element string", "Epc.1", scheme);
        }
        EpcKey key = gs1Key.getKey();
        StringBuilder result = new StringBuilder(key.getApplicationId()).append(key.getKeyValue());
        String serialAi = key.getSerialKey();
        // A GLN extension of "0" stands for no AI 254.
        if (serialAi != null && !("254".equals(serialAi) && "0".equals(key.getSerialValue()))) {
            if (!Gs1ElementString.isFixedLength(key.getApplicationId())) {
                result.append(Gs1ElementString.GS);
            }
            result.append(serialAi).append(key.getSerialValue());
        }
        return new Gs1ElementString(result.toString());
    }

    @Override
    public String toString() {
        return epcUri;
    }
}
