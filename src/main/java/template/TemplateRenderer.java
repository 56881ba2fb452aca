/*
 * Contract for processors that rewrite a template string using a parser context.
 */
package template;

import zpl.template.ZplParserContext;

public interface TemplateRenderer {
    String render(ZplParserContext context, String template);
}
