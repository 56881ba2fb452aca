package app.printer2;

import zpl.template.ZplParserContext;

/**
 * A printer command step of the ZPL pipeline: apply adds its commands to the rendered label,
 * commands returns the command text for the given parameters.
 */
public interface CommandTemplate {
    String apply(ZplParserContext context, String template);

    String commands(String... parameters);
}
