package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Tag access permission.
 * Corresponds to EPC C1G2 Specification Tag memory access permissions
 * (Unlock, Unconditional lock and Write conditional lock).
 */
public enum Permission {
  ACCESSIBLE(0),
  ACCESSIBLE_PERMANENT(1),
  ACCESSIBLE_PASSWORD(2),
  INACCESSIBLE_PERMANENT(3),
  NO_CHANGE(4),

  /**
   * Permission type that is not described by this enum list.
   */
  UNKNOWN_ENUM_VALUE(-1);

  private final int value;


  /**
   * Holds codes 0 to 4 in declaration order. UNKNOWN_ENUM_VALUE is not a key, so getAll() omits
   * it.
   */
  private static final Map<Integer, Permission> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, Permission>(5);
    VALUE_MAP.put(ACCESSIBLE.value, ACCESSIBLE);
    VALUE_MAP.put(ACCESSIBLE_PERMANENT.value, ACCESSIBLE_PERMANENT);
    VALUE_MAP.put(ACCESSIBLE_PASSWORD.value, ACCESSIBLE_PASSWORD);
    VALUE_MAP.put(INACCESSIBLE_PERMANENT.value, INACCESSIBLE_PERMANENT);
    VALUE_MAP.put(NO_CHANGE.value, NO_CHANGE);
  }

  private Permission(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static Permission fromValue(int value) {
    Permission result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Codes outside 0 to 4, such as -1 or 5, come back as UNKNOWN_ENUM_VALUE, never null.
    return Permission.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static Permission[] getAll() {
    Collection<Permission> col = VALUE_MAP.values();
    // A fresh array each call; callers may modify it freely.
    return col.toArray(new Permission[col.size()]);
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
