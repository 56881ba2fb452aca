package app.printer2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

/**
 * With write verification on, reads the EPC back after writing and sends it to the host, before
 * the end tag. Labels without an EPC, or without verification, stay as they are.
 */
public final class EpcReadCommands implements CommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return StringsKt.trimIndent("\n" +
                "        ^FX --- RFID read back command  ---\n" +
                "        ^RFR,H,,,A^FN1^FS\n" +
                "        ^HV1,,EPC:^FS\n" +
                "        \n" +
                "        ^XZ\n" +
                "        ");
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        CharSequence epcHex = context.getEpcHex();
        if (!context.isWriteVerification() || epcHex == null || epcHex.length() == 0) {
            return template;
        }
        return StringsKt.replace(template, "^XZ", commands(), false);
    }
}
