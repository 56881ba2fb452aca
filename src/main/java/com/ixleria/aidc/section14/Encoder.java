package com.ixleria.aidc.section14;

import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.common.BitString;

import epc3.EpcEncoder;

/**
 * Encodes a tag URI to its binary form (TDS section 14), through the coding tables of EpcEncoder.
 */
public class Encoder {

    private final EpcEncoder encoder = new EpcEncoder();

    public BitString encode(String tagUri) throws EpcException {
        app.bitstring.BitString binary = encoder.encode(tagUri);
        return new BitString(binary.getLength(), binary.getValue());
    }
}
