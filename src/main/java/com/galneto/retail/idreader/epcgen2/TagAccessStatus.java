package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** The defined error codes that can be returned by the reader in response to a tag access command.
 */
public enum TagAccessStatus {
  /**
   * Codes are not contiguous. 10 to 15, 17, 18, 21 to 26 and 28 to 30 have no constant, and
   * fromValue returns UNKNOWN_ENUM_VALUE for them.
   */
  NO_ERROR(0), //< The command was executed successfully.
  HANDLE_MISMATCH(1),
  CRC_ERROR_RESPONSE(2),
  NO_REPLY(3),
  INVALID_PASSWORD(4),
  ZERO_KILL_PASSWORD(5), //< Kill could not be done because its password was equal to 0
  TAG_LOST(6), //< The target failed to respond to the command due to loss of communication.
  COMMAND_FORMAT_ERROR(7),
  READ_COUNT_FAILED(8),
  OUT_OF_RETRIES(9),
  GENERAL_BACKSCATTER_ERROR(16),
  NON_EXISTING_MEMORY_AREA(19),
  LOCKED_MEMORY_AREA(20),
  INSUFFICIENT_POWER(27),
  NO_ERROR_SPECIFIC_CODES(31),

  /**
   * Tag access status type that is not described by this enum list.
   */
  UNKNOWN_ENUM_VALUE(-1),
  ;

  private final int value;

  private static final Map<Integer, TagAccessStatus> VALUE_MAP;
  static {
    // Fifteen keys, one per listed status, in declaration order. UNKNOWN_ENUM_VALUE is excluded,
    // so getAll() never lists it as a possible response.
    VALUE_MAP = new LinkedHashMap<Integer, TagAccessStatus>(15);
    VALUE_MAP.put(NO_ERROR.value, NO_ERROR);
    VALUE_MAP.put(HANDLE_MISMATCH.value, HANDLE_MISMATCH);
    VALUE_MAP.put(CRC_ERROR_RESPONSE.value, CRC_ERROR_RESPONSE);
    VALUE_MAP.put(NO_REPLY.value, NO_REPLY);
    VALUE_MAP.put(INVALID_PASSWORD.value, INVALID_PASSWORD);
    VALUE_MAP.put(ZERO_KILL_PASSWORD.value, ZERO_KILL_PASSWORD);
    VALUE_MAP.put(TAG_LOST.value, TAG_LOST);
    VALUE_MAP.put(COMMAND_FORMAT_ERROR.value, COMMAND_FORMAT_ERROR);
    VALUE_MAP.put(READ_COUNT_FAILED.value, READ_COUNT_FAILED);
    VALUE_MAP.put(OUT_OF_RETRIES.value, OUT_OF_RETRIES);
    VALUE_MAP.put(GENERAL_BACKSCATTER_ERROR.value, GENERAL_BACKSCATTER_ERROR);
    VALUE_MAP.put(NON_EXISTING_MEMORY_AREA.value, NON_EXISTING_MEMORY_AREA);
    VALUE_MAP.put(LOCKED_MEMORY_AREA.value, LOCKED_MEMORY_AREA);
    VALUE_MAP.put(INSUFFICIENT_POWER.value, INSUFFICIENT_POWER);
    VALUE_MAP.put(NO_ERROR_SPECIFIC_CODES.value, NO_ERROR_SPECIFIC_CODES);
  }

  private TagAccessStatus(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static TagAccessStatus fromValue(int value) {
    TagAccessStatus result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // A code the enum does not list ends here, never as null. Callers must compare against
    // NO_ERROR explicitly; a non-null result alone does not mean success.
    return TagAccessStatus.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static TagAccessStatus[] getAll() {
    Collection<TagAccessStatus> col = VALUE_MAP.values();
    // A new array on each call, in the order of the puts above.
    return col.toArray(new TagAccessStatus[col.size()]);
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
