/*
 * Exposes one shared ReaderProfile whose profile method builds a new DataWedgeConfig from fixed
 * values on every call, pairing ResourceIdsBlockFour with a profile name, a database file name and
 * an intent action.
 */
package app.config3;

import app.datawedge.DataWedgeConfig;
import app.resources.ResourceIdsBlockFour;

public final class ReaderProfile {
    public static final ReaderProfile INSTANCE;

    static {
        ReaderProfile readerProfile = new ReaderProfile();
        INSTANCE = readerProfile;
    }

    private ReaderProfile() {
    }

    public final DataWedgeConfig profile() {
        return new DataWedgeConfig("2024.2.1", ResourceIdsBlockFour.INSTANCE, "dravavex", "dwprofile_dravavex.db", "com.galneto.retail.dravavex.ACTION");
    }
}
