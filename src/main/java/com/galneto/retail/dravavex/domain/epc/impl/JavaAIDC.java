/*
 * Adapts the AidcCodec interface to the ixleria aidc library, converting between EPC URIs, GS1
 * element strings and hex tag encodings. Each conversion catches the library's exceptions and
 * returns null instead of throwing. Every call reuses the one encoder, decoder and transcoder held
 * by this object.
 */
package com.galneto.retail.dravavex.domain.epc.impl;

import com.ixleria.aidc.api.AidcException;
import com.ixleria.aidc.api.Epc;
import com.ixleria.aidc.api.EpcException;
import com.ixleria.aidc.api.Gs1ElementString;
import com.ixleria.aidc.api.Gs1Exception;
import com.ixleria.aidc.common.BitString;
import com.ixleria.aidc.section12.DecodedTagUri;
import com.ixleria.aidc.section12.Transcoder;
import com.ixleria.aidc.section14.Decoder;
import com.ixleria.aidc.section14.Encoder;
import app.tdt.AidcCodec;

/**
 * AIDC implementation backed by the ixleria aidc library.
 */
public class JavaAIDC implements AidcCodec {

    private final Encoder encoder = new Encoder();

    private final Decoder decoder = new Decoder();

    private final Transcoder transcoder = new Transcoder();

    /**
     * Parses the hex into bits and decodes them into a tag URI. An AidcException from either step
     * gives null.
     */
    private String decodeHex(String epcHex) {
        try {
            BitString bits = BitString.parseHex(epcHex);
            return decoder.decode(bits);
        } catch (AidcException ex) {
            return null;
        }
    }

    @Override
    public String epcUriToGs1ElementString(String epcUri) {
        try {
            return Epc.fromEpcUri(epcUri).toGs1ElementString().getBarCodeCharacters();
        } catch (EpcException e) {
            return null;
        }
    }

    @Override
    public String epcUriToHex(String epcUri, String schemeCode, int filter) {
        try {
            // The tag URI is built from the pure URI plus the scheme code and filter value. Null
            // input and encoding errors both come back as null.
            DecodedTagUri tagUri = new DecodedTagUri(epcUri, schemeCode, filter, false);

            return encoder.encode(transcoder.encodeTagUri(tagUri)).toHexString();
        } catch (EpcException | NullPointerException ex) {
            return null;
        }
    }

    @Override
    public String gs1ElementStringToEpcUri(String gs1ElementString, int companyPrefixLength) {
        try {
            // The company prefix length sets where the GTIN splits into company prefix and item
            // reference in the resulting URI.
            return Gs1ElementString.fromBarCodeCharacters(gs1ElementString).toEpc(companyPrefixLength).getEpcUri();
        } catch (Gs1Exception e) {
            return null;
        }
    }

    @Override
    public String hexToEpcUri(String epcHex) {
        String uri = decodeHex(epcHex);
        try {
            // Reduces the decoded tag URI to its pure identity form.
            return transcoder.decodeTagUri(uri).getPureIdentityUri();
        } catch (EpcException|NullPointerException e) {
            return null;
        }
    }

}
