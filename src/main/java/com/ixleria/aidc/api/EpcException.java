/*
 * AidcException subtype with no added state; both constructors pass straight through.
 */
package com.ixleria.aidc.api;

public class EpcException extends AidcException {

    public EpcException(AidcException msg)
    {
        super(msg);
    }

    public EpcException(String msg, String key, Object... args)
    {
        super(msg,key,args);
    }

}
