package com.ixleria.aidc.api;

/**
 * Thrown when the UII of a memory bank cannot be read or built.
 */
public class UiiException extends AidcException {

    public UiiException(AidcException msg)
    {
        super(msg);
    }

    public UiiException(String msg, String key, Object... args)
    {
        super(msg, key, args);
    }
}
