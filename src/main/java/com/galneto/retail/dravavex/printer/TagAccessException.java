/*
 * A checked exception, being an IOException, for tag access failures. NoTagException and
 * TagAccessNotSupportedException extend it.
 */
package com.galneto.retail.dravavex.printer;

import java.io.IOException;

/**
 * Fault resulting from different tag access errors
 */

public class TagAccessException extends IOException {

    public TagAccessException() {
        super();
    }

    public TagAccessException(String message) {
        super(message);
    }

    public TagAccessException(Throwable cause) {
        super(cause);
    }
}
