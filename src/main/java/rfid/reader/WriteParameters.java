/*
 * Immutable request to write data bytes into a memory bank at a bit offset, carrying the access
 * password to use. The constructor rejects null arguments and stores the arrays as given, while
 * hashCode and toString read the arrays by content through Arrays. The empty Companion is the
 * receiver that WriteParameterFactory.createPasswordWrite extends, and the marker constructor
 * supplies the default access password.
 */
package rfid.reader;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

public final class WriteParameters {
    public static final Companion Companion = new Companion(null);
    private final byte[] accessPassword;
    private final byte[] data;
    private final MemoryBank2 memoryBank;
    /**
     * Counted in bits; createPasswordWrite passes 0.
     */
    private final int offsetBits;

    public WriteParameters(MemoryBank2 memoryBank, byte[] data, int offsetBits, byte[] accessPassword) {
        Intrinsics.checkNotNullParameter(memoryBank, "memoryBank");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(accessPassword, "accessPassword");
        this.memoryBank = memoryBank;
        this.data = data;
        this.offsetBits = offsetBits;
        this.accessPassword = accessPassword;
    }

    public final byte[] getAccessPassword() {
        return this.accessPassword;
    }

    public final byte[] getData() {
        return this.data;
    }

    public final MemoryBank2 getMemoryBank() {
        return this.memoryBank;
    }

    public final int getOffsetBits() {
        return this.offsetBits;
    }

    /**
     * Combines the memory bank, data contents, offset and access-password contents with multiplier
     * 31, in the order that equals checks them.
     */
    public int hashCode() {
        return (((((this.memoryBank.hashCode() * 31) + Arrays.hashCode(this.data)) * 31) + Integer.hashCode(this.offsetBits)) * 31) + Arrays.hashCode(this.accessPassword);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof WriteParameters)) {
            return false;
        }
        WriteParameters writeParameters = (WriteParameters) obj;
        return this.memoryBank == writeParameters.memoryBank && Intrinsics.areEqual(this.data, writeParameters.data) && this.offsetBits == writeParameters.offsetBits && Intrinsics.areEqual(this.accessPassword, writeParameters.accessPassword);
    }

    public String toString() {
        MemoryBank2 memoryBank = this.memoryBank;
        String dataText = Arrays.toString(this.data);
        int offsetBits = this.offsetBits;
        return "WriteParameters(memoryBank=" + memoryBank + ", data=" + dataText + ", offsetBits=" + offsetBits + ", accessPassword=" + Arrays.toString(this.accessPassword) + ")";
    }

    /**
     * Default-argument bridge: mask value 8 marks the fourth argument, accessPassword, as omitted,
     * so the shared default password array takes its place.
     */
    public WriteParameters(MemoryBank2 memoryBank, byte[] data, int offsetBits, byte[] accessPassword, int mask, DefaultConstructorMarker marker) {
        this(memoryBank, data, offsetBits, (mask & 8) != 0 ? DefaultPasswords.getDefaultPassword() : accessPassword);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
