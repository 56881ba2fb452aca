/*
 * Holds four-byte password constants decoded from hex strings; only the first is reachable,
 * through getDefaultPassword.
 */
package rfid.reader;

import app.util.HexUtils;

public abstract class DefaultPasswords {
    private static final byte[] zeroPassword = HexUtils.hexToBytes("00000000");
    private static final byte[] zeroAccessPassword = HexUtils.hexToBytes("00000000");
    private static final byte[] onesPassword = HexUtils.hexToBytes("FFFFFFFF");
    private static final byte[] onesAccessPassword = HexUtils.hexToBytes("FFFFFFFF");

    /**
     * Returns the shared array itself, so a write into the result shows up for every later caller.
     */
    public static final byte[] getDefaultPassword() {
        return zeroPassword;
    }
}
