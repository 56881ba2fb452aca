package rfid.reader;

import app.util.HexUtils;

public abstract class DefaultPasswords {
    private static final byte[] zeroPassword = HexUtils.hexToBytes$default("00000000", 0, 2, null);
    private static final byte[] zeroAccessPassword = HexUtils.hexToBytes$default("00000000", 0, 2, null);
    private static final byte[] onesPassword = HexUtils.hexToBytes$default("FFFFFFFF", 0, 2, null);
    private static final byte[] onesAccessPassword = HexUtils.hexToBytes$default("FFFFFFFF", 0, 2, null);

    /**
     * Returns the shared static array, so writing into it changes the default for every caller.
     */
    public static final byte[] getDefaultPassword() {
        return zeroPassword;
    }
}
