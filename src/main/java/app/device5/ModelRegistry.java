package app.device5;

import java.util.Set;

import kotlin.collections.SetsKt;

import modelfirmware.ModelFirmwareVersion;

public abstract class ModelRegistry {
    /**
     * Holds one Device81Model; getModels returns this same set on every call.
     */
    private static final Set<ModelFirmwareVersion> models = SetsKt.setOf(new Device81Model());

    public static final Set<ModelFirmwareVersion> getModels() {
        return models;
    }
}
