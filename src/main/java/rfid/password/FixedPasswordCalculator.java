/*
 * Password calculator that ignores the tag's EPC and parses one supplied hex password.
 */
package rfid.password;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.math.BigInteger;

public final class FixedPasswordCalculator implements PasswordCalculator {
    private final Function0 passwordProvider;

    public FixedPasswordCalculator(Function0 decryptedPassword) {
        Intrinsics.checkNotNullParameter(decryptedPassword, "decryptedPassword");
        this.passwordProvider = decryptedPassword;
    }

    // Same password for every tag, given as a hex string
    @Override
    public long calculate(String epcHex) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        // The provider is read on every call; a hex value such as 1A2B becomes 6699, non-hex text
        // throws NumberFormatException, and longValue keeps only the low 64 bits of longer values.
        return new BigInteger((String) this.passwordProvider.invoke(), 16).longValue();
    }
}
