/*
 * Lock command for the "no-user-memory" preset: it writes the access and kill passwords like the
 * default preset, but follows with a three-field lock instruction instead of four.
 */
package app.rfid.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public final class NoUserMemoryLockCommand extends LockCommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // parameters[0] and [1] are the access and kill password hex. The blank line with no
        // indent is skipped when trimIndent works out the common indent, so the eight spaces are
        // still stripped from the other lines.
        return StringsKt.trimIndent("\n" +
                        "        ^FX --- Kill & Access password commands  ---\n" +
                        "        ^RFW,H,P\n" +
                        "        ^FD" + parameters[0] + "," + parameters[1] + "^FS\n" +
                        "\n" +
                        "        ^FX --- Lock Command (" + LockPreset.LOCK_PRESET_NO_USER_MEMORY.getValue() + ") ---\n" +
                        "        ^RLM,P,P,P^FS\n" +
                        "        \n" +
                        "        ^XZ\n" +
                        "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // Same password condition, hasAccessAndKill(), as the default preset. Only the preset string differs.
        return Intrinsics.areEqual(context.getLockPreset(), LockPreset.LOCK_PRESET_NO_USER_MEMORY.getValue()) && context.getPasswords().hasAccessAndKill() ?
                super.apply(context, template) :
                template;
    }
}
