/*
 * Lock command for the "default" preset. When it applies, the label's end marker is replaced by a
 * write of the access and kill passwords, followed by a lock instruction and a new end marker.
 */
package app.rfid.lock;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public final class DefaultLockCommand extends LockCommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                        "        ^FX --- Kill & Access password commands  ---\n" +
                        "        ^RFW,H,P\n" +
                        "        ^FD" + parameters[0] + "," + parameters[1] + "^FS\n" +
                        "        \n" +
                        "        ^FX --- Lock Command (" + LockPreset.LOCK_PRESET_DEFAULT.getValue() + ") ---\n" +
                        "        ^RLM,P,P,P,L^FS\n" +
                        "        \n" +
                        "        ^XZ\n" +
                        "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // Applies only when the preset string equals "default" and getPasswords().hasAccessAndKill() holds.
        // Otherwise the template is returned as is.
        return Intrinsics.areEqual(context.getLockPreset(), LockPreset.LOCK_PRESET_DEFAULT.getValue()) && context.getPasswords().hasAccessAndKill() ?
                super.apply(context, template) :
                template;
    }
}
