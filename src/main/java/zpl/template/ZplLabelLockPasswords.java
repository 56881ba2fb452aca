/*
 * Optional access and kill passwords for an RFID label, held as nullable Longs. The hex getters
 * format each one for template output as eight upper-case hex digits. The has-methods tell callers
 * which passwords were actually given, since a missing password formats the same as zero.
 */
package zpl.template;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

import java.util.Locale;

public final class ZplLabelLockPasswords {
    private final Long accessPassword;
    private final Long killPassword;

    /**
     * Kotlin default-argument bridge: bit 1 of mask replaces accessPassword with null and bit 2
     * replaces killPassword; mask 3 yields both null, and mask 0 keeps both arguments.
     */
    public ZplLabelLockPasswords(Long accessPassword, Long killPassword, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : accessPassword, (mask & 2) != 0 ? null : killPassword);
    }

    public ZplLabelLockPasswords(Long accessPassword, Long killPassword) {
        super();
        this.accessPassword = accessPassword;
        this.killPassword = killPassword;
    }

    // Upper-case hex, left-padded with '0' to 8 characters
    public final String getAccessPasswordHex() {
        String accessPasswordHex;
        Long accessPassword = this.accessPassword;
        if (accessPassword != null) {
            // Produces base-16 text; for example, 255 gives "ff", then "FF", then "000000FF".
            // padStart only pads, so a value above 0xFFFFFFFF returns more than 8 characters, and
            // a negative value keeps its leading '-'.
            accessPasswordHex = Long.toString(accessPassword.longValue(), kotlin.text.CharsKt.checkRadix(16));
            Intrinsics.checkNotNullExpressionValue(accessPasswordHex, "toString(...)");
            if (accessPasswordHex == null) {
                accessPasswordHex = "";
            }
        } else {
            // A null password becomes "" and so pads to "00000000", the same as a password of 0.
            accessPasswordHex = "";
        }

        String upperCaseHex = accessPasswordHex.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCaseHex, "toUpperCase(...)");
        return StringsKt.padStart(upperCaseHex, 8, '0');
    }

    // Upper-case hex, left-padded with '0' to 8 characters
    public final String getKillPasswordHex() {
        String killPasswordHex;
        Long killPassword = this.killPassword;
        if (killPassword != null) {
            killPasswordHex = Long.toString(killPassword.longValue(), kotlin.text.CharsKt.checkRadix(16));
            Intrinsics.checkNotNullExpressionValue(killPasswordHex, "toString(...)");
            if (killPasswordHex == null) {
                killPasswordHex = "";
            }
        } else {
            killPasswordHex = "";
        }

        String upperCaseHex = killPasswordHex.toUpperCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(upperCaseHex, "toUpperCase(...)");
        return StringsKt.padStart(upperCaseHex, 8, '0');
    }

    /**
     * True only when both passwords are non-null; either one alone gives false.
     */
    public final boolean hasAccessAndKill() {
        return (this.accessPassword == null ? false : true) && (this.killPassword == null ? false : true);
    }

    public final boolean hasKillPassword() {
        return this.killPassword != null;
    }

    @Override
    public boolean equals(Object object) {
        if(this == object) {
            return true;
        }
        if(!(object instanceof ZplLabelLockPasswords)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.accessPassword, ((ZplLabelLockPasswords)object).accessPassword)) {
            return false;
        }
        return Intrinsics.areEqual(this.killPassword, ((ZplLabelLockPasswords)object).killPassword);
    }

    @Override
    public int hashCode() {
        // Null-safe 31-based combination of both fields, where a null field contributes 0,
        // matching equals.
        var result = (this.accessPassword == null ? 0 : this.accessPassword.hashCode());
        Long killPassword = this.killPassword;
        return result * 0x1F + (killPassword == null ? 0 : killPassword.hashCode());
    }

    @Override
    public String toString() {
        return "ZPLLabelLockPasswords(accessPassword=" + this.accessPassword + ", killPassword=" + this.killPassword + ")";
    }

}
