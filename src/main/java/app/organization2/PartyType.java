/*
 * Three party kinds an OrganizationIdentifier can carry, with entries holding them in declaration
 * order.
 */
package app.organization2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PartyType {
    ORGANIZATION,
    BUSINESS_PARTNER,
    UNKNOWN;

    private static final EnumEntries<PartyType> entries = EnumEntriesKt.enumEntries(values());
}
