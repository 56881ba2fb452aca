package app.move2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents the result, or outcome, of a send attempt.
 */
public enum SendOutcome {

  WILL_SEND_LATER,

  DENIED;

  /**
   * Built once when the class loads, in declaration order.
   */
  private static final EnumEntries entryMap = EnumEntriesKt.enumEntries(values());
}
