/*
 * Maps SendStatus values to their string labels and back, giving null for a null input or a label
 * that fromLabel does not resolve.
 */
package com.galneto.retail.data.db.converter;

import messaging.status.SendStatus;

public final class TypedStringConverter {
    public final SendStatus fromStringValue(String value) {
        SendStatus sendStatus;
        // fromLabel is only called for a non-null value; if it returns null, the method returns
        // null.
        if (value != null && (sendStatus = SendStatus.companion.fromLabel(value)) != null) {
            return sendStatus;
        }
        return null;
    }

    public final String toStringValue(SendStatus status) {
        String label;
        // A null status or a status whose label is null both yield null.
        return (status == null || (label = status.getLabel()) == null) ? null : label;
    }
}
