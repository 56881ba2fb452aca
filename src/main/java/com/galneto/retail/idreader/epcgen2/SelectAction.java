package com.galneto.retail.idreader.epcgen2;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/** Selection matched action.
 *
 * Corresponds to EPC C1G2 Specification SL Select Action
 */
public enum SelectAction {
  ASLINVA_DSLINVB(0),
  ASLINVA_NOTHING(1),
  NOTHING_DSLINVB(2),
  NSLINVS_NOTHING(3),
  DSLINVB_ASLINVA(4),
  DSLINVB_NOTHING(5),
  NOTHING_ASLINVA(6),
  NOTHING_NSLINVS(7),

  UNKNOWN_ENUM_VALUE(-1);

  private final int value;

  /**
   * Eight keys, 0 to 7 in declaration order. UNKNOWN_ENUM_VALUE is not among them, so getAll()
   * never returns it.
   */
  private static final Map<Integer, SelectAction> VALUE_MAP;
  static {
    VALUE_MAP = new LinkedHashMap<Integer, SelectAction>(8);
    VALUE_MAP.put(ASLINVA_DSLINVB.value, ASLINVA_DSLINVB);
    VALUE_MAP.put(ASLINVA_NOTHING.value, ASLINVA_NOTHING);
    VALUE_MAP.put(NOTHING_DSLINVB.value, NOTHING_DSLINVB);
    VALUE_MAP.put(NSLINVS_NOTHING.value, NSLINVS_NOTHING);
    VALUE_MAP.put(DSLINVB_ASLINVA.value, DSLINVB_ASLINVA);
    VALUE_MAP.put(DSLINVB_NOTHING.value, DSLINVB_NOTHING);
    VALUE_MAP.put(NOTHING_ASLINVA.value, NOTHING_ASLINVA);
    VALUE_MAP.put(NOTHING_NSLINVS.value, NOTHING_NSLINVS);
  }

  private SelectAction(int value) {
    this.value = value;
  }

  /** Get enum type for enum value.
   *
   * or UNKNOWN_ENUM_VALUE if enum value is unknown to Java wrapper library.
   *
   * @param value enum value
   * @return enum type
   */
  public static SelectAction fromValue(int value) {
    SelectAction result = VALUE_MAP.get(value);
    if (result != null) {
      return result;
    }
    // Any code outside 0 to 7 ends here. Callers must test for UNKNOWN_ENUM_VALUE, not for null.
    return SelectAction.UNKNOWN_ENUM_VALUE;
  }

  /** Get all enum values defined in this enum class.
   *
   * @return enum values list
   */
  public static SelectAction[] getAll() {
    Collection<SelectAction> col = VALUE_MAP.values();
    // A new array on each call, filled in map order.
    return col.toArray(new SelectAction[col.size()]);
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
