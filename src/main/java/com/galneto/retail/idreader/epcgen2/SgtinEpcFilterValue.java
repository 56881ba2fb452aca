package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Filter values of the SGTIN EPC header.
 */
public enum SgtinEpcFilterValue {
  /**
   * OTHER is code 0 here, unlike BarcodeSymbology.OTHER, which is 255.
   */
  OTHER(0),
  POS_TRADE_ITEM(1),
  FULL_CASE(2),
  /**
   * The reserved codes 3 and 5 have their own constants and are map keys. fromValue(3) returns
   * RESERVED0X3, not UNKNOWN_ENUM_VALUE.
   */
  RESERVED0X3(3),
  INNER_PACK(4),
  RESERVED0X5(5),
  UNIT_LOAD(6),
  COMPONENT(7),

  UNKNOWN_ENUM_VALUE(-1);

  private final int value;

  private static final Map<Integer, SgtinEpcFilterValue> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, SgtinEpcFilterValue>(8);
    VALUE_MAP.put(OTHER.value, OTHER);
    VALUE_MAP.put(POS_TRADE_ITEM.value, POS_TRADE_ITEM);
    VALUE_MAP.put(FULL_CASE.value, FULL_CASE);
    VALUE_MAP.put(RESERVED0X3.value, RESERVED0X3);
    VALUE_MAP.put(INNER_PACK.value, INNER_PACK);
    VALUE_MAP.put(RESERVED0X5.value, RESERVED0X5);
    VALUE_MAP.put(UNIT_LOAD.value, UNIT_LOAD);
    VALUE_MAP.put(COMPONENT.value, COMPONENT);
  }

  private SgtinEpcFilterValue(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static SgtinEpcFilterValue fromValue(int value) {
    SgtinEpcFilterValue result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Only codes outside 0 to 7 reach this fallback.
    return SgtinEpcFilterValue.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static SgtinEpcFilterValue[] getAll() {
    Collection<SgtinEpcFilterValue> col = VALUE_MAP.values();
    return col.toArray(new SgtinEpcFilterValue[col.size()]);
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
