/*
 * Lock command for the "no-lock" preset: it swaps the label's end marker for a comment line and a
 * fresh ^XZ, writing no password and no lock instruction.
 */
package app.rfid.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public final class NoLockCommand extends LockCommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                        "        ^FX --- Lock Command (" + LockPreset.LOCK_PRESET_NO_LOCK.getValue() + ") ---\n" +
                        "        \n" +
                        "        ^XZ\n" +
                        "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // Unlike the password presets, this one checks only the preset string, so it applies
        // whatever passwords the context holds, though the base apply still needs a non-empty EPC.
        return Intrinsics.areEqual(context.getLockPreset(), LockPreset.LOCK_PRESET_NO_LOCK.getValue()) ?
                super.apply(context, template) :
                template;
    }
}
