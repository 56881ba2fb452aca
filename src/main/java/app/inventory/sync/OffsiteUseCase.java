/*
 * The three offsite use cases, each mapped to an observation type by OffsiteUseCaseMapper.
 */
package app.inventory.sync;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum OffsiteUseCase {
    COUNT,
    SEND,
    RECEIVE;

    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
