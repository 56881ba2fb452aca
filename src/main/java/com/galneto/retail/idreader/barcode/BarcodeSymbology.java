package com.galneto.retail.idreader.barcode;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Enum of barcode symbologies (types).
 */
public enum BarcodeSymbology {
  /**
   * Barcode type EAN-8.
   */
  EAN8(0),
  /**
   * Barcode type EAN-13.
   */
  EAN13(1),
  /**
   * Barcode type UPC-A.
   */
  UPC_A(2),
  /**
   * Barcode type UPC-E.
   */
  UPC_E(3),
  /**
   * Barcode type EAN128.
   */
  EAN128(4),
  /**
   * Barcode type CODABAR.
   */
  CODABAR(5),
  /**
   * Barcode type Code 11.
   */
  CODE11(6),
  /**
   * Barcode type CODE 3of9 - also know as CODE39.
   */
  CODE39(7),
  /**
   * Barcode type CODE 93.
   */
  CODE93(8),
  /**
   * Barcode type ITF - Interleaved 2 of 5.
   */
  INTERLEAVED2OF5(9),
  /**
   * Barcode type CODE 128.
   */
  CODE128(10),
  /**
   * Barcode type MSI.
   */
  MSI(11),
  /**
   * Barcode type QR Code.
   */
  QR_CODE(12),
  /**
   * Barcode type DataMatrix.
   */
  DATA_MATRIX(13),
  /**
   * Barcode type PDF417.
   */
  PDF417(14),
  /**
   * Barcode type GS1 DataBar.
   */
  GS1_DATABAR(15),
  /**
   * Barcode type GS1 DataBar Limited.
   */
  GS1_DATABAR_LIMITED(16),
  /**
   * Barcode type GS1 DataBar Expanded.
   */
  GS1_DATABAR_EXPANDED(17),
  /**
   * Barcode type Standard2of5.
   */
  STANDARD2OF5(18),
  /**
   * Barcode type Industrial2of5.
   */
  INDUSTRIAL2OF5(19),
  /**
   * Barcode type Matrix2of5.
   */
  MATRIX2OF5(20),
  /**
   * Barcode type ITF14.
   */
  ITF14(21),
  /**
   * Barcode type ITF6.
   */
  ITF6(22),
  /**
   * Barcode type AIM128.
   */
  AIM128(23),
  /**
   * Barcode type CODE 128 FNC3.
   */
  CODE128_FNC3(24),

  /**
   * Barcode type unknown or non-postable.
   */
  OTHER(255),

  /**
   * Barcode type that is not described by this enum list.
   */
  UNKNOWN_ENUM_VALUE(-1),;


  /**
   * The numeric code exchanged with native code. fromValue and getValue translate through it, so
   * each constant needs a distinct code.
   */
  private final int value;

  private static final Map<Integer, BarcodeSymbology> VALUE_MAP;
  static {
    // Enum constants are built before this static block runs, so every .value read here is already
    // set. LinkedHashMap keeps insertion order, and getAll() returns that order. A constant added
    // above without a put here is left out of getAll(), and fromValue maps its code to
    // UNKNOWN_ENUM_VALUE.
    VALUE_MAP = new LinkedHashMap<Integer, BarcodeSymbology>(26);
    VALUE_MAP.put(EAN8.value, EAN8);
    VALUE_MAP.put(EAN13.value, EAN13);
    VALUE_MAP.put(UPC_A.value, UPC_A);
    VALUE_MAP.put(UPC_E.value, UPC_E);
    VALUE_MAP.put(EAN128.value, EAN128);

    VALUE_MAP.put(CODABAR.value, CODABAR);
    VALUE_MAP.put(CODE11.value, CODE11);

    VALUE_MAP.put(CODE39.value, CODE39);
    VALUE_MAP.put(CODE93.value, CODE93);
    VALUE_MAP.put(INTERLEAVED2OF5.value, INTERLEAVED2OF5);
    VALUE_MAP.put(CODE128.value, CODE128);
    VALUE_MAP.put(MSI.value, MSI);

    VALUE_MAP.put(QR_CODE.value, QR_CODE);
    VALUE_MAP.put(DATA_MATRIX.value, DATA_MATRIX);
    VALUE_MAP.put(PDF417.value, PDF417);

    VALUE_MAP.put(GS1_DATABAR.value, GS1_DATABAR);
    VALUE_MAP.put(GS1_DATABAR_LIMITED.value, GS1_DATABAR_LIMITED);
    VALUE_MAP.put(GS1_DATABAR_EXPANDED.value, GS1_DATABAR_EXPANDED);

    VALUE_MAP.put(STANDARD2OF5.value, STANDARD2OF5);
    VALUE_MAP.put(INDUSTRIAL2OF5.value, INDUSTRIAL2OF5);
    VALUE_MAP.put(MATRIX2OF5.value, MATRIX2OF5);
    VALUE_MAP.put(ITF14.value, ITF14);
    VALUE_MAP.put(ITF6.value, ITF6);

    VALUE_MAP.put(AIM128.value, AIM128);
    VALUE_MAP.put(CODE128_FNC3.value, CODE128_FNC3);
    // OTHER (255) is a listed code, distinct from UNKNOWN_ENUM_VALUE (-1). Codes 25 to 254 have no
    // constant and fall through to UNKNOWN_ENUM_VALUE.
    VALUE_MAP.put(OTHER.value, OTHER);
  }

  private BarcodeSymbology(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static BarcodeSymbology fromValue(int value) {
    BarcodeSymbology result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Any unlisted code ends here, including -1 itself, since UNKNOWN_ENUM_VALUE is never a key.
    // The result is never null.
    return BarcodeSymbology.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static BarcodeSymbology[] getAll() {
    Collection<BarcodeSymbology> col = VALUE_MAP.values();
    // A new array is built on each call, so callers may change it without touching the map.
    return col.toArray(new BarcodeSymbology[col.size()]);
  }

  /** Get type enum value.
   *
   * @return enum value
   */
  public int getValue() {
    return value;
  }

  /** Get a string representing this enum value.
   *
   * @return enum value description
   */
  @Override
  public native String toString();
}
