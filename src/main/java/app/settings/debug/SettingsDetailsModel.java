package app.settings.debug;

import kotlin.jvm.internal.Intrinsics;

/**
 * Immutable pair of setting values, one set by the server and one by the user. Equality compares
 * both values.
 */
public final class SettingsDetailsModel {

    /**
     * Instantiates a new Settings details model.
     *
     * @param setByServer the set by server
     * @param setByUser   the set by user
     */
    public SettingsDetailsModel(final String setByServer, final String setByUser) {
        this.setByServer = setByServer;
        this.setByUser = setByUser;
    }

    private final String setByServer;
    private final String setByUser;

    /**
     * Gets set by server.
     *
     * @return the set by server
     */
    public final String getSetByServer() {
        return setByServer;
    }

    /**
     * Gets set by user.
     *
     * @return the set by user
     */
    public final String getSetByUser() {
        return setByUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false.
        if (!(o instanceof SettingsDetailsModel)) {
            return false;
        }
        SettingsDetailsModel other = (SettingsDetailsModel) o;
        if (!Intrinsics.areEqual(setByServer, other.setByServer)) {
            return false;
        }
        if (!Intrinsics.areEqual(setByUser, other.setByUser)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as server * 31 + user, so swapping the two values usually
        // changes the hash.
        return setByServer.hashCode() * 31 + setByUser.hashCode();
    }

    @Override
    public String toString() {
        return "SettingsDetailsModel(setByServer=" + setByServer + ", setByUser=" + setByUser + ")";
    }
}
