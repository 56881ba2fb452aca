/*
 * Builds one read-only set of the Rfr901 and Rfr900 versions at class load; getVersions returns
 * that same shared instance on each call.
 */
package app.device5;

import firmware.AbstractFirmwareVersion;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class VersionRegistry {
    private static final Set<AbstractFirmwareVersion> versions = SetsKt.setOf(new AbstractFirmwareVersion[]{
            new Rfr901Version(),
            new Rfr900Version()
    });

    public static final Set<AbstractFirmwareVersion> getVersions() {
        return versions;
    }
}
