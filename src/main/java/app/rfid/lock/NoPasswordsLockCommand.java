/*
 * Lock command for the "no-passwords" preset: it emits the five-field lock instruction with no
 * password write and then ends the label.
 */
package app.rfid.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public final class NoPasswordsLockCommand extends LockCommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                        "        ^FX --- Lock Command (" + LockPreset.LOCK_PRESET_NO_PASSWORDS.getValue() + ") ---\n" +
                        "        ^RLM,P,P,P,P,P^FS\n" +
                        "        \n" +
                        "        ^XZ\n" +
                        "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // Checks only the preset string, not the passwords. The base apply still requires a
        // non-empty EPC, and commands ignores the password arguments it passes.
        return Intrinsics.areEqual(context.getLockPreset(), LockPreset.LOCK_PRESET_NO_PASSWORDS.getValue()) ?
                super.apply(context, template) :
                template;
    }
}
