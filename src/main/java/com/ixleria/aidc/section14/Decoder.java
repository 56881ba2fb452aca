package com.ixleria.aidc.section14;

import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.common.BitString;

import epc3.EpcDecoder;

/**
 * Decodes a binary EPC to its tag URI (TDS section 14), through the coding tables of EpcDecoder.
 */
public class Decoder {

    private final EpcDecoder decoder = new EpcDecoder();

    public String decode(BitString binary) throws EpcException {
        return decoder.decode(new app.bitstring.BitString(binary.getLength(), binary.getBits()));
    }
}
