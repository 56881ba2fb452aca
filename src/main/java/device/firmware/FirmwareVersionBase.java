/*
 * Abstract firmware version that requires subclasses to supply an integer level. It inherits the
 * code, the compatibility group and the version comparison.
 */
package device.firmware;

import kotlin.jvm.internal.Intrinsics;

public abstract class FirmwareVersionBase extends FirmwareVersion {
   public FirmwareVersionBase(String code, FirmwareVersion.CompatibilityGroup compatibleWith) {
      super(code, compatibleWith);
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(compatibleWith, "compatibleWith");
   }

   public abstract int getLevel();
}
