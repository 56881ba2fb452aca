/*
 * Lock command for the "no-access-password" preset: it writes only the kill password and then
 * issues a five-field lock instruction before ending the label.
 */
package app.rfid.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public final class NoAccessPasswordLockCommand extends LockCommandTemplate {

    @Override
    public String commands(String... parameters) {
        // The data line starts with a comma and leaves the part before it empty, so parameters[0],
        // the access password, is never used; for kill password "BB" the line reads ^FD,BB^FS.
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                        "        ^FX --- Kill password commands only  ---\n" +
                        "        ^RFW,H,P\n" +
                        "        ^FD,"+ parameters[1] + "^FS\n" +
                        "        \n" +
                        "        ^FX --- Lock command (" + LockPreset.LOCK_PRESET_NO_ACCESS_PASSWORD.getValue() + ") ---\n" +
                        "        ^RLM,P,P,P,P,P^FS\n" +
                        "        \n" +
                        "        ^XZ\n" +
                        "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // Applies only when the preset string equals "no-access-password" and getPasswords().hasKillPassword()
        // holds. This differs from the hasAccessAndKill() check the default preset uses.
        return Intrinsics.areEqual(context.getLockPreset(), LockPreset.LOCK_PRESET_NO_ACCESS_PASSWORD.getValue()) && context.getPasswords().hasKillPassword() ?
                super.apply(context, template) :
                template;
    }
}
