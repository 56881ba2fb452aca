/*
 * Computes the access and kill passwords for a tag from the calculators configured for each action
 * in the PasswordSet.
 */
package rfid.password;

import kotlin.jvm.internal.Intrinsics;

import app.passwords.PasswordSet;
import app.tag.TagAction;

import zpl.template.ZplLabelLockPasswords;

import java.util.Collection;
import java.util.List;

public final class TagPasswordCalculator {
    private final List accessCalculators;
    private final List killCalculators;

    public TagPasswordCalculator(PasswordSet tagPasswordSettings) {
        Intrinsics.checkNotNullParameter(tagPasswordSettings, "tagPasswordSettings");
        this.accessCalculators = tagPasswordSettings.filterByType(TagAction.ACCESS);
        this.killCalculators = tagPasswordSettings.filterByType(TagAction.KILL);
    }

    public final ZplLabelLockPasswords calculatePasswords(String epcHex) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");

        // If either list is empty no password is calculated; mask 3 leaves both password arguments
        // to their defaults.
        if (((Collection) this.accessCalculators).isEmpty() || ((Collection) this.killCalculators).isEmpty()) {
            return new ZplLabelLockPasswords(null, null, 3, null);
        }

        // Only the first calculator of each list is used, and both run on the same EPC.
        return new ZplLabelLockPasswords(
                (long) ((PasswordCalculator) this.accessCalculators.get(0)).calculate(epcHex),
                (long) ((PasswordCalculator) this.killCalculators.get(0)).calculate(epcHex));
    }
}
