/*
 * Replaces every <datamatrix> token in a label template with one string built from the article's
 * GTIN and the context's serial.
 */
package app.label.tags;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Regex;

import zpl.template.ZplParserContext;

public final class DataMatrixTagReplacer implements TemplateReplacer {
    public static final Companion companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

    private final String buildDataMatrixContent(ZplParserContext context) {
        // Plain concatenation with no padding: GTIN 0123 and serial 45 give _10101232145.
        return "_101" + context.getArticle().getGtin() + "21" + context.getSerial();
    }

    @Override
    public String replace(ZplParserContext context, String template) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(template, "template");
        return new Regex("<datamatrix>").replace(template, buildDataMatrixContent(context));
    }
}
