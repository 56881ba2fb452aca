package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Enum of memory banks on tag.
 */
public enum MemoryBank {
  RESERVED(0),
  EPC(1),
  TID(2),
  USER(3),
  /**
   * Memory bank type that is not described by this enum list.
   */
  UNKNOWN_ENUM_VALUE(-1),
  ;

  private final int value;

  /**
   * UNKNOWN_ENUM_VALUE is not a key, so getAll() returns only the four banks in code order.
   * fromValue(-1) still reaches it through the fallback.
   */
  private static final Map<Integer, MemoryBank> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, MemoryBank>(4);
    VALUE_MAP.put(RESERVED.value, RESERVED);
    VALUE_MAP.put(EPC.value, EPC);
    VALUE_MAP.put(TID.value, TID);
    VALUE_MAP.put(USER.value, USER);
  }

  private MemoryBank(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static MemoryBank fromValue(int value) {
    MemoryBank result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Codes outside 0 to 3 map here rather than to null.
    return MemoryBank.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static MemoryBank[] getAll() {
    Collection<MemoryBank> col = VALUE_MAP.values();
    // A fresh array each call; changing it does not affect VALUE_MAP.
    return col.toArray(new MemoryBank[col.size()]);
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
