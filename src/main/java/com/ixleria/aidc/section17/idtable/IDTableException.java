/*
 * Plain checked exception, constructed with or without a message.
 */
package com.ixleria.aidc.section17.idtable;

public class IDTableException extends Exception {
    public IDTableException(String msg) {
        super(msg);
    }
    public IDTableException() {
        super();
    }
}
