/*
 * Holds nine nullable reader settings in mutable fields, filled by either constructor or by
 * individual setters. equals, hashCode and toString each cover all nine fields in the same order.
 * Two instances therefore compare equal only when every setting matches, with null counting as a
 * value of its own.
 */
package app.rfid8;

import com.zebra.rfid.api3.BATCH_MODE;
import com.zebra.rfid.api3.BEEPER_VOLUME;
import com.zebra.rfid.api3.DYNAMIC_POWER_OPTIMIZATION;
import com.zebra.rfid.api3.ENUM_NEW_KEYLAYOUT_TYPE;
import counts.CollectedAndRefillableCount;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ZebraStagedSettings {
    /**
     * Every field may be null. The masked constructor and the setters can both leave or put null
     * here, and equals, hashCode and toString all accept it.
     */
    private BATCH_MODE batchMode;
    private BEEPER_VOLUME beeperVolume;
    private DYNAMIC_POWER_OPTIMIZATION powerOptimization;
    private ByteUtils linkProfile;
    private ENUM_NEW_KEYLAYOUT_TYPE lowerKeyLayoutType;
    private DeviceType modeButton;
    /**
     * Output power is stored as given, with no range check in this class.
     */
    private Integer powerOutput;
    private CollectedAndRefillableCount triggerMode;
    private ENUM_NEW_KEYLAYOUT_TYPE upperKeyLayoutType;

    /**
     * Stores every argument unchanged, nulls included; the final parameter becomes linkProfile.
     */
    public ZebraStagedSettings(DYNAMIC_POWER_OPTIMIZATION powerOptimization, Integer powerOutput, BEEPER_VOLUME beeperVolume, DeviceType modeButton, BATCH_MODE batchMode, CollectedAndRefillableCount triggerMode, ENUM_NEW_KEYLAYOUT_TYPE upperKeyLayoutType, ENUM_NEW_KEYLAYOUT_TYPE lowerKeyLayoutType, ByteUtils byteUtils) {
        this.powerOptimization = powerOptimization;
        this.powerOutput = powerOutput;
        this.beeperVolume = beeperVolume;
        this.modeButton = modeButton;
        this.batchMode = batchMode;
        this.triggerMode = triggerMode;
        this.upperKeyLayoutType = upperKeyLayoutType;
        this.lowerKeyLayoutType = lowerKeyLayoutType;
        this.linkProfile = byteUtils;
    }

    // Each bit of the mask marks an argument that falls back to null
    public ZebraStagedSettings(DYNAMIC_POWER_OPTIMIZATION dpo_state, Integer num, BEEPER_VOLUME beeper_volume, DeviceType deviceType, BATCH_MODE batch_mode, CollectedAndRefillableCount collectedAndRefillableCount, ENUM_NEW_KEYLAYOUT_TYPE enum_newkeylayout_type, ENUM_NEW_KEYLAYOUT_TYPE enum_newkeylayout_type2, ByteUtils byteUtils, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, a mask of 5 sets bits 1 and 4, so powerOptimization and beeperVolume become
        // null while the other seven arguments pass through. The marker argument only keeps this
        // signature distinct and is never read.
        this((i & 1) != 0 ? null : dpo_state, (i & 2) != 0 ? null : num, (i & 4) != 0 ? null : beeper_volume, (i & 8) != 0 ? null : deviceType, (i & 16) != 0 ? null : batch_mode, (i & 32) != 0 ? null : collectedAndRefillableCount, (i & 64) != 0 ? null : enum_newkeylayout_type, (i & 128) != 0 ? null : enum_newkeylayout_type2, (i & 256) != 0 ? null : byteUtils);
    }

    public final BATCH_MODE getBatchMode() {
        return this.batchMode;
    }

    public final BEEPER_VOLUME getBeeperVolume() {
        return this.beeperVolume;
    }

    /**
     * Returns the powerOptimization field, which toString labels dpoState.
     */
    public final DYNAMIC_POWER_OPTIMIZATION getDynamicPowerOptimization() {
        return this.powerOptimization;
    }

    public final ByteUtils getLinkProfile() {
        return this.linkProfile;
    }

    public final ENUM_NEW_KEYLAYOUT_TYPE getLowerKeyLayoutType() {
        return this.lowerKeyLayoutType;
    }

    public final DeviceType getModeButton() {
        return this.modeButton;
    }

    public final Integer getPowerOutput() {
        return this.powerOutput;
    }

    public final CollectedAndRefillableCount getTriggerMode() {
        return this.triggerMode;
    }

    public final ENUM_NEW_KEYLAYOUT_TYPE getUpperKeyLayoutType() {
        return this.upperKeyLayoutType;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ZebraStagedSettings)) {
            return false;
        }
        ZebraStagedSettings zebraStagedSettings = (ZebraStagedSettings) other;
        // Returns false as soon as any field differs. modeButton and both key layouts are compared
        // by reference, and the other six by null-safe equals, so two nulls count as equal.
        return (!Intrinsics.areEqual(this.powerOptimization, zebraStagedSettings.powerOptimization) ||
                !Intrinsics.areEqual(this.powerOutput, zebraStagedSettings.powerOutput) ||
                !Intrinsics.areEqual(this.beeperVolume, zebraStagedSettings.beeperVolume) ||
                (this.modeButton != zebraStagedSettings.modeButton) ||
                !Intrinsics.areEqual(this.batchMode, zebraStagedSettings.batchMode) ||
                !Intrinsics.areEqual(this.triggerMode, zebraStagedSettings.triggerMode) ||
                (this.upperKeyLayoutType != zebraStagedSettings.upperKeyLayoutType) ||
                (this.lowerKeyLayoutType != zebraStagedSettings.lowerKeyLayoutType) ||
                !Intrinsics.areEqual(this.linkProfile, zebraStagedSettings.linkProfile)) ? false : true;
    }

    /**
     * Setters overwrite without checks, and null is accepted. Changing a field also changes
     * hashCode, so an instance must not be mutated while it is a key in a hash-based collection.
     */
    public final void setBatchMode(BATCH_MODE mode) {
        this.batchMode = mode;
    }

    public final void setBeeperVolume(BEEPER_VOLUME beeperVolume) {
        this.beeperVolume = beeperVolume;
    }

    public final void setDynamicPowerOptimization(DYNAMIC_POWER_OPTIMIZATION state) {
        this.powerOptimization = state;
    }

    public final void setLinkProfile(ByteUtils byteUtils) {
        this.linkProfile = byteUtils;
    }

    public final void setLowerKeyLayoutType(ENUM_NEW_KEYLAYOUT_TYPE type) {
        this.lowerKeyLayoutType = type;
    }

    public final void setModeButton(DeviceType deviceType) {
        this.modeButton = deviceType;
    }

    public final void setPowerOutput(Integer level) {
        this.powerOutput = level;
    }

    public final void setTriggerMode(CollectedAndRefillableCount count) {
        this.triggerMode = count;
    }

    public final void setUpperKeyLayoutType(ENUM_NEW_KEYLAYOUT_TYPE type) {
        this.upperKeyLayoutType = type;
    }

    @Override
    public int hashCode() {
        int powerOptimizationValue = 0;
        if (this.powerOptimization != null) {
            powerOptimizationValue = this.powerOptimization.hashCode();
        }
        // A 31-based fold over the fields in equals order, with null contributing 0. For example,
        // if only powerOptimization is set, with hash p, every later step multiplies by 31, giving
        // p times 31 to the eighth power, with int overflow wrapping.
        int result = powerOptimizationValue * 31;
        int powerOutputValue = 0;
        if (this.powerOutput != null) {
            powerOutputValue = this.powerOutput.hashCode();
        }
        result = (result + powerOutputValue) * 31;
        int beeperVolumeValue = 0;
        if (this.beeperVolume != null) {
            beeperVolumeValue = this.beeperVolume.hashCode();
        }
        result = (result + beeperVolumeValue) * 31;
        int modeButtonValue = 0;
        if (this.modeButton != null) {
            modeButtonValue = this.modeButton.hashCode();
        }
        result = (result + modeButtonValue) * 31;
        int batchModeValue = 0;
        if (this.batchMode != null) {
            batchModeValue = this.batchMode.hashCode();
        }
        result = (result + batchModeValue) * 31;
        int triggerModeValue = 0;
        if (this.triggerMode != null) {
            triggerModeValue = this.triggerMode.hashCode();
        }
        result = (result + triggerModeValue) * 31;
        int upperKeyLayoutTypeValue = 0;
        if (this.upperKeyLayoutType != null) {
            upperKeyLayoutTypeValue = this.upperKeyLayoutType.hashCode();
        }
        result = (result + upperKeyLayoutTypeValue) * 31;
        int lowerKeyLayoutTypeValue = 0;
        if (this.lowerKeyLayoutType != null) {
            lowerKeyLayoutTypeValue = this.lowerKeyLayoutType.hashCode();
        }
        result = (result + lowerKeyLayoutTypeValue) * 31;
        int linkProfileValue = 0;
        if (this.linkProfile != null) {
            linkProfileValue = linkProfile.hashCode();
        }
        // linkProfile is added last without a multiply. When it is the only non-null field the
        // result is just its own hash, and settings with every field null hash to 0.
        return result + linkProfileValue;
    }

    @Override
    public String toString() {
        // Field values are printed through string concatenation, so unset fields appear as "null".
        return "ZebraStagedSettings(dpoState=" + this.powerOptimization + ", powerOutput=" + this.powerOutput + ", beeperVolume=" + this.beeperVolume + ", modeButton=" + this.modeButton + ", batchMode=" + this.batchMode + ", triggerMode=" + this.triggerMode + ", upperKeyLayoutType=" + this.upperKeyLayoutType + ", lowerKeyLayoutType=" + this.lowerKeyLayoutType + ", linkProfile=" + this.linkProfile + ")";
    }
}
