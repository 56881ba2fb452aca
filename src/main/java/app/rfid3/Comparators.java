/*
 * Holds the two firmware-version comparison functions as shared singletons. VersionComparator
 * reaches SerialNumberComparator through getSerialComparator when both versions contain "R".
 */
package app.rfid3;

import kotlin.jvm.functions.Function2;

public abstract class Comparators {

    private static final Function2 serialComparator = SerialNumberComparator.INSTANCE;
    private static final Function2 versionComparator = VersionComparator.INSTANCE;

    public static final Function2 getSerialComparator() {
        return serialComparator;
    }

    public static final Function2 getVersionComparator() {
        return versionComparator;
    }
}
