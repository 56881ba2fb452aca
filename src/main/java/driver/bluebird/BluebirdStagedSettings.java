/*
 * Holds four optional Bluebird reader settings, each of which may be null and may be replaced
 * later through its setter. The masked constructor nulls the chosen arguments and then delegates
 * to the four-argument constructor. equals, hashCode and toString all read the same four fields.
 */
package driver.bluebird;

import kotlin.jvm.internal.DefaultConstructorMarker;

import rfid.reader2.RfModulation;

import java.util.Objects;

/**
 * Bluebird-specific staged settings.
 */
public final class BluebirdStagedSettings {
    private RfModulation linkProfile;
    private Integer powerOutput;
    private Integer beeperVolume;
    private Integer triggerMode;

    // Each set bit in the mask replaces the matching argument with null.
    public BluebirdStagedSettings(
            RfModulation linkProfile,
            Integer powerOutput,
            Integer beeperVolume,
            Integer triggerMode,
            int mask,
            DefaultConstructorMarker marker) {
        // Bit 1 clears linkProfile, 2 clears powerOutput, 4 clears beeperVolume and 8 clears
        // triggerMode. For example, a mask of 6 keeps linkProfile and triggerMode and passes null
        // for the other two.
        this((mask & 1) != 0 ? null : linkProfile,
                (mask & 2) != 0 ? null : powerOutput,
                (mask & 4) != 0 ? null : beeperVolume,
                (mask & 8) != 0 ? null : triggerMode);
    }

    /**
     * Stores the arguments as given, nulls included; the integer values are not range-checked.
     */
    public BluebirdStagedSettings(
            RfModulation linkProfile,
            Integer powerOutput,
            Integer beeperVolume,
            Integer triggerMode) {
        this.linkProfile = linkProfile;
        this.powerOutput = powerOutput;
        this.beeperVolume = beeperVolume;
        this.triggerMode = triggerMode;
    }

    public RfModulation getLinkProfile() {
        return linkProfile;
    }

    public void setLinkProfile(RfModulation linkProfile) {
        this.linkProfile = linkProfile;
    }

    public Integer getPowerOutput() {
        return powerOutput;
    }

    public void setPowerOutput(Integer powerOutput) {
        this.powerOutput = powerOutput;
    }

    public Integer getBeeperVolume() {
        return beeperVolume;
    }

    public void setBeeperVolume(Integer beeperVolume) {
        this.beeperVolume = beeperVolume;
    }

    public Integer getTriggerMode() {
        return triggerMode;
    }

    public void setTriggerMode(Integer triggerMode) {
        this.triggerMode = triggerMode;
    }

    @Override
    public boolean equals(Object o) {
        // Two instances are equal when all four fields match by Objects.equals, so two nulls count
        // as equal; an object of any other type gives false.
        if (this == o) {
            return true;
        }
        if (!(o instanceof BluebirdStagedSettings)) {
            return false;
        }
        BluebirdStagedSettings other = (BluebirdStagedSettings) o;
        if (!Objects.equals(linkProfile, other.linkProfile)) {
            return false;
        }
        if (!Objects.equals(powerOutput, other.powerOutput)) {
            return false;
        }
        if (!Objects.equals(beeperVolume, other.beeperVolume)) {
            return false;
        }
        if (!Objects.equals(triggerMode, other.triggerMode)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The result is ((l*31 + p)*31 + b)*31 + t, with each null field counted as 0, which keeps
        // it consistent with equals. For example, all four fields null gives 0. Because the fields
        // are mutable, the value changes after any setter call.
        int result = (linkProfile == null ? 0 : linkProfile.hashCode()) * 31;
        result = (result + (powerOutput == null ? 0 : powerOutput.hashCode())) * 31;
        result = (result + (beeperVolume == null ? 0 : beeperVolume.hashCode())) * 31;
        return result + (triggerMode != null ? triggerMode.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "BluebirdStagedSettings(linkProfile=" + linkProfile + ", powerOutput=" + powerOutput
                + ", beeperVolume=" + beeperVolume + ", triggerMode=" + triggerMode + ")";
    }
}
