/*
 * Declares the conversions between GS1 identifier forms that the EPC code relies on, along with
 * GTIN checks, company prefix lookups and serial generation. An implementation gets its codec
 * through setAIDC and its company prefix lengths through setCompanyPrefixLengthProvider. The four
 * hexFromGtin overloads differ only in whether the caller gives the company prefix length, the
 * serial, both or neither.
 */
package com.galneto.retail.dravavex.domain.epc;

import androidx.annotation.Nullable;

import app.tdt.AidcCodec;

import com.galneto.retail.dravavex.domain.epc.model.BarcodeSerial;
import com.galneto.retail.dravavex.domain.epc.model.BarcodeType;
import com.galneto.retail.dravavex.domain.epc.model.GtinSerial;

/**
 * Translations of GS1 identifiers between barcode, EPC URI, hex and binary forms (TDTImpl).
 */
public interface TDT {

    /**
     * May return null, so callers must handle a null result.
     */
    @Nullable
    BarcodeSerial barcodeSerialFromCompositeBarcode(String stringValue);

    byte[] binaryFromHex(String hexString);

    String checksum(String inputString);

    String epcUriFromGs1ElementString(String gs1ElementString);

    /**
     * The add-display scan view model uses this to find a removed label's GTIN before looking up
     * its product name.
     */
    String gtinFromEpcUri(String uri);

    String gtinFromHex(String hex);

    /**
     * May return null, so callers must check the result before using its GTIN and serial.
     */
    @Nullable
    GtinSerial gtinSerialFromDigitalLink(String stringValue);

    String hexFromGtin(String gtin, int companyPrefixLength, long serial);

    String hexFromGtin(String gtin, int companyPrefixLength);

    String hexFromGtin(String gtin, long serial);

    String hexFromGtin(String gtin);

    boolean isGTINCompatible(String gtinString, BarcodeType type);

    String serialFromEpcUri(String uri);

    String serialFromHex(String hex);

    byte[] binaryFromGtin(String gtin);

    String companyPrefixComment(String gtin);

    int companyPrefixLength(String gtin);

    String gs1ElementStringFromEpcUri(String uri);

    String hexFromBinary(byte[] identifierBytes);

    String hexFromEpcUri(String uri);

    boolean isValidCompositeBarcode(String stringValue);

    boolean isValidDigitalLink(String stringValue);

    boolean isValidGTIN(String gtinString);

    String pureEpcUriFromHex(String epcHex);

    long randomSerial();

    void setAIDC(AidcCodec aidc);

    void setCompanyPrefixLengthProvider(CompanyPrefixLengthProvider companyPrefixLengthProvider);
}
