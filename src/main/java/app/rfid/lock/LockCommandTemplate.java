/*
 * Base for the lock-preset commands. apply splices the subclass's commands into a ZPL label
 * template, passing the access and kill password hex in that order, and does so only when the
 * context carries a non-empty EPC.
 */
package app.rfid.lock;

import app.printer2.CommandTemplate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

public abstract class LockCommandTemplate implements CommandTemplate {
    public static final Companion Companion = new Companion(null);

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");

        // A null or empty EPC leaves the template untouched. The replace is case-sensitive and
        // swaps every ^XZ in the template, so a template containing two of them receives the
        // commands twice.
        CharSequence rfidTagEpc = context.getEpcHex();
        // The lock commands take the place of the end-of-label marker and end the label themselves
        if (rfidTagEpc != null && rfidTagEpc.length() != 0)
            return StringsKt.replace(template, "^XZ", commands(context.getPasswords().getAccessPasswordHex(), context.getPasswords().getKillPasswordHex()), false);
        else
            return template;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {}
    }

}
