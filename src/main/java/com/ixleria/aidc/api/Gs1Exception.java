/*
 * Another AidcException subtype with no added state; its constructors delegate directly.
 */
package com.ixleria.aidc.api;

public class Gs1Exception extends AidcException {

    public Gs1Exception(AidcException msg)
    {
        super(msg);
    }

    public Gs1Exception(String msg, String key, Object... args)
    {
        super(msg,key,args);
    }

}
