package app.printer2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

/**
 * For labels that carry an EPC: the printer tries the write on this label only (no voiding and
 * moving on to the next label) and retries it the context's number of times.
 */
public final class NoRetryCommands implements CommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return "^XA\n^RS,,,1,N\n^RR" + parameters[0];
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        CharSequence epcHex = context.getEpcHex();
        if (epcHex == null || epcHex.length() == 0) {
            return template;
        }
        return StringsKt.replace(template, "^XA", commands(String.valueOf(context.getWriteRetries())), false);
    }
}
