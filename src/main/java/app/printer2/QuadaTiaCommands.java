/*
 * Inserts a print-quantity-of-one block ahead of every end tag, whatever the context holds.
 */
package app.printer2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import zpl.template.ZplParserContext;

/**
 * Prints one label per job: the print quantity command goes before the end tag.
 */
public final class QuadaTiaCommands implements CommandTemplate {

    @Override
    public String commands(String... parameters) {
        Intrinsics.checkNotNullParameter(parameters, "parameters");
        // The block ends in ^XZ, so the end tag survives the replacement; parameters are ignored.
        return "^FX --- Print quantity command  ---\n^PQ1,0,0,N,Y\n\n^XZ";
    }

    @Override
    public String apply(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        // Case-sensitive replacement of every occurrence, so a template holding two labels gets
        // the block twice.
        return StringsKt.replace(template, "^XZ", commands(), false);
    }
}
