package com.galneto.retail.dravavex.printer;

/**
 * RfidPrinter.tagReadNotSupported emits this for printers that cannot read tags.
 */
public class TagAccessNotSupportedException extends TagAccessException {
    // Tag access unsupported
}
