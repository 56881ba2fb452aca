package com.ixleria.aidc.section12;

import com.ixleria.aidc.api.EpcException;

import epc2.EpcTranscoder;

/**
 * Translates between tag URIs and pure identity URIs (TDS section 12), through the scheme table
 * of EpcTranscoder.
 */
public class Transcoder extends EpcTranscoder {

    public DecodedTagUri decodeTagUri(String tagUri) throws EpcException {
        return tagToIdentity(tagUri);
    }

    public String encodeTagUri(DecodedTagUri tagUri) throws EpcException {
        return identityToTag(tagUri);
    }
}
