/*
 * Contract for one pass that rewrites placeholders in a label template.
 */
package app.label.tags;

import zpl.template.ZplParserContext;

public interface TemplateReplacer {
    String replace(ZplParserContext context, String template);
}
