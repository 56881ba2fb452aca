package com.galneto.retail.dravavex.printer.sato;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A SATO printer could not be reached, or answered with something that is not a valid reply.
 */
public class SatoException extends Exception {

    public SatoException(String message, Throwable cause) {
        super(message, cause);
    }

    public SatoException(String message) {
        this(message, null);
    }

    // Bit 2 of the mask leaves the cause out.
    public SatoException(String message, Throwable cause, int mask, DefaultConstructorMarker marker) {
        this(message, (mask & 2) != 0 ? null : cause);
    }
}
