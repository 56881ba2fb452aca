package rfid.driver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Holds the kill and access passwords for a tag kill operation. The second constructor takes a bit
 * mask. Bit 1 replaces the given kill password with the default, and bit 2 does the same for the
 * access password. For example, i = 3 ignores both arguments and uses both defaults, while i = 0
 * keeps both. Defaults come from DefaultTagPasswords as shared arrays, not copies. The hash is
 * built from the content of both arrays.
 */
public final class TagKillDeviceParameters {
    private final byte[] accessPassword;
    private final byte[] killPassword;

    public TagKillDeviceParameters(byte[] killPassword, byte[] accessPassword) {
        Intrinsics.checkNotNullParameter(killPassword, "killPassword");
        Intrinsics.checkNotNullParameter(accessPassword, "accessPassword");
        this.killPassword = killPassword;
        this.accessPassword = accessPassword;
    }


    /**
     * The marker argument only sets this signature apart and is never read. Other mask bits have
     * no effect.
     */
    public TagKillDeviceParameters(byte[] killPasw, byte[] accessPasw, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? DefaultTagPasswords.getDefaultKillPassword() : killPasw, (i & 2) != 0 ? DefaultTagPasswords.getDefaultAccessPassword() : accessPasw);
    }


    public final byte[] getAccessPassword() {
        return this.accessPassword;
    }

    public final byte[] getKillPassword() {
        return this.killPassword;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagKillDeviceParameters)) {
            return false;
        }
        TagKillDeviceParameters defaultTagPasswords = (TagKillDeviceParameters) other;
        if (!Intrinsics.areEqual(this.killPassword, defaultTagPasswords.killPassword)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPassword, defaultTagPasswords.accessPassword)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Kill password content hash times 31, plus the access password content hash.
        return (Arrays.hashCode(this.killPassword) * 31) + Arrays.hashCode(this.accessPassword);
    }

    public String toString() {
        return "TagKillDeviceParameters(killPassword=" + Arrays.toString(this.killPassword) + ", accessPassword=" + Arrays.toString(this.accessPassword) + ")";
    }
}
