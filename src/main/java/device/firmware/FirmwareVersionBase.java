package device.firmware;

import runtime.Intrinsics;

/**
 * Adds an abstract level. Ordering here still comes from compareVersions, not getLevel.
 */
public abstract class FirmwareVersionBase extends FirmwareVersion {
   public FirmwareVersionBase(String code, FirmwareVersion.CompatibilityGroup compatibleWith) {
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(compatibleWith, "compatibleWith");
      super(code, compatibleWith);
   }

   public abstract int getLevel();
}
