package app.printer2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

/**
 * Switches the label to UTF-8 (^CI28) right after each start tag, so special characters print.
 */
public final class Utf8CommandSet implements CommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        return "^XA\n^CI28";
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        return StringsKt.replace(template, "^XA", commands(), false);
    }
}
