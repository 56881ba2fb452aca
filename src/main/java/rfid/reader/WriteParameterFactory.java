/*
 * Builds a WriteParameters that writes a password as four bytes into the RESERVED bank at bit
 * offset 0, authorised with the given current access password.
 */
package rfid.reader;

import app.util.HexUtils;

import kotlin.jvm.internal.Intrinsics;

public abstract class WriteParameterFactory {
    public static final WriteParameters createPasswordWrite(WriteParameters.Companion receiver, long password, byte[] currentAccessPassword) {
        Intrinsics.checkNotNullParameter(receiver, "<this>");
        Intrinsics.checkNotNullParameter(currentAccessPassword, "currentAccessPassword");
        // Only values above 4294967295 (0xFFFFFFFF) are rejected. A negative long passes, and the
        // (int) cast keeps its low 32 bits, so -1 and 4294967295 both become int -1.
        if (password > 4294967295L) {
            throw new IllegalArgumentException("Invalid password value");
        }
        return new WriteParameters(MemoryBank2.RESERVED, HexUtils.intToBytes((int) password), 0, currentAccessPassword);
    }

    public static WriteParameters createPasswordWrite$default(WriteParameters.Companion companion, long password, byte[] currentAccessPassword, int mask, Object marker) {
        // Default-argument bridge: with mask bit 2 set, the shared default array from
        // DefaultPasswords becomes the current access password.
        if ((mask & 2) != 0) {
            currentAccessPassword = DefaultPasswords.getDefaultPassword();
        }
        return createPasswordWrite(companion, password, currentAccessPassword);
    }
}
