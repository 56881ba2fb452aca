/*
 * Holds a kill password and an access password as byte arrays. The long constructors encode each
 * value through HexUtils.intToBytes, and the marker constructor fills in an omitted access
 * password from DefaultPasswords.
 */
package rfid.reader;

import app.util.HexUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Passwords {
    private final byte[] accessPassword;
    private final byte[] killPassword;

    public Passwords(byte[] killPassword, byte[] accessPassword) {
        Intrinsics.checkNotNullParameter(killPassword, "killPassword");
        Intrinsics.checkNotNullParameter(accessPassword, "accessPassword");
        this.killPassword = killPassword;
        this.accessPassword = accessPassword;
    }

    public final byte[] getAccessPassword() {
        return this.accessPassword;
    }

    public final byte[] getKillPassword() {
        return this.killPassword;
    }

    /**
     * Default-argument bridge: when mask bit 2 is set, the default password array is turned back
     * into an int and used as the access password.
     */
    public Passwords(long killPassword, long accessPassword, int mask, DefaultConstructorMarker marker) {
        this(killPassword, (mask & 2) != 0 ? HexUtils.bytesToInt(DefaultPasswords.getDefaultPassword()) : accessPassword);
    }

    public Passwords(long killPassword, long accessPassword) {
        // The (int) casts keep only the low 32 bits, so 0x100000001L is stored as 1.
        this(HexUtils.intToBytes((int) killPassword), HexUtils.intToBytes((int) accessPassword));
    }
}
