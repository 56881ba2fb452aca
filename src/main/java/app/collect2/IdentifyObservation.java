/*
 * Holds one identified tag reading as an epc string plus a long timestamp, with value equality
 * over both fields. The epc part of equals, hashCode and toString goes through EpcUri helpers
 * rather than plain String methods, so equals and hashCode stay consistent only while those
 * helpers agree with each other.
 */
package app.collect2;

import app.collect.model.EpcUri;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IdentifyObservation
{
    private final String epc;
    private final long timestamp;

    /**
     * The epc must be non-null; checkNotNullParameter rejects null here, at construction, rather
     * than later in equals or hashCode.
     */
    private IdentifyObservation(String epc, long timestamp)
    {
        Intrinsics.checkNotNullParameter(epc, "epc");
        this.epc = epc;
        this.timestamp = timestamp;
    }

    /**
     * The public constructor taking a Kotlin DefaultConstructorMarker only forwards to the private
     * one; the marker value is ignored.
     */
    public IdentifyObservation(String epc, long timestamp, DefaultConstructorMarker $constructor_marker)
    {
        this(epc, timestamp);
    }

    public final String getEpc()
    {
        return this.epc;
    }

    public boolean equals(Object other)
    {
        if (this == other)
        {
            return true;
        }
        else if (!(other instanceof IdentifyObservation))
        {
            return false;
        }
        else
        {
            IdentifyObservation observation = (IdentifyObservation)other;
            if (!EpcUri.isEqual(this.epc, observation.epc))
            {
                return false;
            }
            else
            {
                return this.timestamp == observation.timestamp;
            }
        }
    }

    public int hashCode()
    {
        // Combines the hashes as epcHash * 31 + Long.hashCode(timestamp); e.g. an epc hash of 10
        // and a timestamp of 5 give 315.
        return EpcUri.hashCodeOf(this.epc) * 31 + Long.hashCode(this.timestamp);
    }

    public String toString()
    {
        String epc = EpcUri.toStringOf(this.epc);
        long timestamp = this.timestamp;
        return "IdentifyObservation(epc=" + epc + ", timestamp=" + timestamp + ")";
    }
}
