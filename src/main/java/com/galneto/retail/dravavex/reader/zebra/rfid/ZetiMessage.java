/*
 * Marker type shared by the notification and response classes, with no members of its own.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid;

public interface ZetiMessage {
}
