/*
 * Keeps a one-element read-only set holding a Device81Model, created once at class load and
 * returned as-is by getModels.
 */
package app.device5;

import java.util.Set;

import kotlin.collections.SetsKt;

import firmware.version.AbstractFirmwareVersion;

public abstract class ModelRegistry {
    private static final Set<AbstractFirmwareVersion> models = SetsKt.setOf(new Device81Model());

    public static final Set<AbstractFirmwareVersion> getModels() {
        return models;
    }
}
