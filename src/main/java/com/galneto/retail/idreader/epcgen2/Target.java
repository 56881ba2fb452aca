package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Target flag.
 * Corresponds to EPC C1G2 A/B flag.
 */
public enum Target {
  A(0),
  B(1),

  UNKNOWN_ENUM_VALUE(-1);


  private final int value;


  /**
   * Only A and B are keys, so getAll() returns exactly these two.
   */
  private static final Map<Integer, Target> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, Target>(2);
    VALUE_MAP.put(A.value, A);
    VALUE_MAP.put(B.value, B);
  }

  private Target(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static Target fromValue(int value) {
    Target result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Any code other than 0 or 1 ends here, including -1.
    return Target.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static Target[] getAll() {
    Collection<Target> col = VALUE_MAP.values();
    return col.toArray(new Target[col.size()]);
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
