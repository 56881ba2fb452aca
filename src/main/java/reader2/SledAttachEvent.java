/*
 * Immutable value pairing a ReaderType connector with a SledEvent. equals, hashCode and toString
 * all use both fields, so two events with the same pair can be treated as duplicates or used as
 * one map key.
 */
package reader2;

import kotlin.jvm.internal.Intrinsics;

import app.reader3.ReaderType;

/**
 * Represents a sled attachment event.
 * Indicates whether a sled has been attached or detached.
 *
 */
public final class SledAttachEvent {

    private final ReaderType connectorType;
    private final SledEvent eventType;

    public SledAttachEvent(ReaderType connectorType, SledEvent eventType) {
        Intrinsics.checkNotNullParameter(connectorType, "connectorType");
        Intrinsics.checkNotNullParameter(eventType, "eventType");
        this.connectorType = connectorType;
        this.eventType = eventType;
    }

    public final ReaderType getConnectorType() {
        return this.connectorType;
    }

    public final SledEvent getEventType() {
        return this.eventType;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof SledAttachEvent)) {
            return false;
        } else {
            SledAttachEvent that = (SledAttachEvent)other;
            // Both fields are compared by reference with != rather than equals().
            if (this.connectorType != that.connectorType) {
                return false;
            } else {
                return this.eventType == that.eventType;
            }
        }
    }

    public int hashCode() {
        int result = this.connectorType.hashCode();
        // Combines the fields as connector hash times 31 plus event hash; for hashes 7 and 3 the
        // result is 7*31+3 = 220.
        return result * 31 + this.eventType.hashCode();
    }

    @Override
    public String toString() {
        ReaderType connectorType = this.connectorType;
        SledEvent eventType = this.eventType;
        return "SledAttachEvent(connectorType=" + connectorType + ", eventType=" + eventType + ")";
    }
}
