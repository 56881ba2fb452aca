/*
 * Implements the AidcCodec conversions between EPC URIs, hex tag data and GS1 element strings in
 * native code. The static block loads the android-aidc library when the class initializes, before
 * any method can run.
 */
package com.galneto.retail.dravavex.domain.epc;

import app.tdt.AidcCodec;

public class NativeAIDC implements AidcCodec {
    static {
        System.loadLibrary("android-aidc");
    }

    @Override
    public native String epcUriToGs1ElementString(String uri);

    @Override
    public native String epcUriToHex(String uri, String encodingScheme, int tagEncodingBits);

    @Override
    public native String gs1ElementStringToEpcUri(String gs1ElementString, int tagEncodingBits);

    @Override
    public native String hexToEpcUri(String tagHex);
}
