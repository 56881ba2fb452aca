package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Session number.
 * Defined in EPC C1G2 Specification
 */
public enum Session {
  S0(0),
  S1(1),
  S2(2),
  S3(3),
  /**
   * Session type that is not described by this enum list.
   */
  UNKNOWN_ENUM_VALUE(-1);

  private final int value;

  /**
   * Four keys, 0 to 3 in order. UNKNOWN_ENUM_VALUE is not a key, so getAll() returns only real
   * sessions.
   */
  private static final Map<Integer, Session> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, Session>(4);
    VALUE_MAP.put(S0.value, S0);
    VALUE_MAP.put(S1.value, S1);
    VALUE_MAP.put(S2.value, S2);
    VALUE_MAP.put(S3.value, S3);
  }

  private Session(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static Session fromValue(int value) {
    Session result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Any code outside 0 to 3, including -1, comes back as UNKNOWN_ENUM_VALUE.
    return Session.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static Session[] getAll() {
    Collection<Session> col = VALUE_MAP.values();
    // A fresh array each call; changing it does not affect the map.
    return col.toArray(new Session[col.size()]);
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
