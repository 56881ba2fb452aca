package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Enables or disables a Select based on these values compared to the assertion of the SL flag.
 * For semantics, see EPC C1G2 Specification
 */
public enum Select {
  ANY(0),
  /**
   * Code 1 has no constant; fromValue(1) returns UNKNOWN_ENUM_VALUE.
   */
  DEASSERTED(2),
  ASSERTED(3),

  UNKNOWN_ENUM_VALUE(-1);

  private final int value;

  /**
   * Only ANY, DEASSERTED and ASSERTED are keys, so getAll() returns three entries.
   */
  private static final Map<Integer, Select> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, Select>(3);
    VALUE_MAP.put(ANY.value, ANY);
    VALUE_MAP.put(DEASSERTED.value, DEASSERTED);
    VALUE_MAP.put(ASSERTED.value, ASSERTED);
  }

  private Select(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static Select fromValue(int value) {
    Select result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Reached for 1, for negative codes and for anything above 3.
    return Select.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static Select[] getAll() {
    Collection<Select> col = VALUE_MAP.values();
    return col.toArray(new Select[col.size()]);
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
