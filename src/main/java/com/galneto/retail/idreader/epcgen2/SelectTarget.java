package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Target flag to be be used in C1G2 SELECT
 * Corresponds to EPC C1G2 Spec SL.
 */
public enum SelectTarget {
  S0(0),
  S1(1),
  S2(2),
  S3(3),
  /**
   * SL (4) follows the four sessions, so codes 0 to 3 match those of Session.S0 to S3.
   */
  SL(4),

  UNKNOWN_ENUM_VALUE(-1);

  private final int value;

  /**
   * Five keys, 0 to 4. UNKNOWN_ENUM_VALUE is excluded, so getAll() never returns it.
   */
  private static final Map<Integer, SelectTarget> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, SelectTarget>(5);
    VALUE_MAP.put(S0.value, S0);
    VALUE_MAP.put(S1.value, S1);
    VALUE_MAP.put(S2.value, S2);
    VALUE_MAP.put(S3.value, S3);
    VALUE_MAP.put(SL.value, SL);
  }

  private SelectTarget(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static SelectTarget fromValue(int value) {
    SelectTarget result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Codes outside 0 to 4 end here rather than returning null.
    return SelectTarget.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static SelectTarget[] getAll() {
    Collection<SelectTarget> col = VALUE_MAP.values();
    return col.toArray(new SelectTarget[col.size()]);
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
