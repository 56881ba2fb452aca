package app.printer2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

/**
 * Writes the context's EPC to the tag of the label, before the end tag. Without an EPC the
 * template stays as it is.
 */
public final class RfidWriteCommands implements CommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                "        ^FX --- RFID write command  ---\n" +
                "        ^RFW,H,,,A\n" +
                "        ^FD" + parameters[0] + "^FS\n" +
                "        \n" +
                "        ^XZ\n" +
                "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        String epcHex = context.getEpcHex();
        return epcHex != null && !epcHex.isEmpty() ? StringsKt.replace(template, "^XZ", commands(epcHex), false) : template;
    }
}
