package rfid.driver;

import app.util.HexUtils;

/**
 * Holds the default kill and access passwords, parsed once from hex when the class loads. The
 * getters return the shared arrays themselves, so a caller that changes one alters the default for
 * every later user.
 */
public abstract class DefaultTagPasswords {
    private static final byte[] defaultKillPassword = HexUtils.hexToBytes("00000000");
    private static final byte[] defaultAccessPassword = HexUtils.hexToBytes("00000000");

    public static final byte[] getDefaultAccessPassword() {
        return defaultAccessPassword;
    }

    public static final byte[] getDefaultKillPassword() {
        return defaultKillPassword;
    }
}
