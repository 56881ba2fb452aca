package app.proximity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Enum representing the proximity levels of a tag.
 */
public enum ProximityLevel {
    /**
     * Declared from closest to farthest, with NOT_NEARBY last.
     */
    CLOSEST,
    CLOSER,
    CLOSE,
    FAR,
    FARTHER,
    FARTHEST,
    NOT_NEARBY;

    private static final EnumEntries<ProximityLevel> levelTable = EnumEntriesKt.enumEntries(values());
}
