/*
 * FirmwareVersion base that requires subclasses to report their level through level().
 */
package firmware;

import kotlin.jvm.internal.Intrinsics;

public abstract class AbstractFirmwareVersion extends FirmwareVersion {

    public AbstractFirmwareVersion(int level, ReaderModel compatibleWith) {
        super(level, compatibleWith);

        Intrinsics.checkNotNullParameter(compatibleWith, "compatibleWith");
    }

    public abstract int level();
}
