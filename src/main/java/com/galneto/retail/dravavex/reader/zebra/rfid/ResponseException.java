/*
 * Checked exception that keeps the raw response string next to the message, so a caller can
 * inspect the response that caused it.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid;

public class ResponseException extends Exception {
    private final String response;

    public ResponseException(String response, String message) {
        super(message);
        this.response = response;
    }

    public String getResponse() {
        return response;
    }
}
