package rfid.driver;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * Describes a tag write: the memory bank, the data bytes, a bit offset into the bank and the
 * access password. The second constructor takes all four values plus a mask. Bit 8 replaces the
 * given access password with the shared default. Bank, data and offset are always used as given.
 * For example, i = 8 with any password argument writes using the default, while i = 0 keeps the
 * argument. The arrays are kept without copying, and the hash uses their content.
 */
public final class TagWriteDeviceParameters {
    private final byte[] accessPassword;
    private final byte[] data;
    private final MemoryBank2 memoryBank;
    /**
     * Counted in bits from the start of the bank.
     */
    private final int offsetBits;

    public TagWriteDeviceParameters(MemoryBank2 memoryBank, byte[] data, int offsetBits, byte[] accessPassword) {
        Intrinsics.checkNotNullParameter(memoryBank, "memoryBank");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(accessPassword, "accessPassword");
        this.memoryBank = memoryBank;
        this.data = data;
        this.offsetBits = offsetBits;
        this.accessPassword = accessPassword;
    }


    /**
     * The marker argument only sets this signature apart and is never read. Mask bits other than 8
     * are ignored.
     */
    public TagWriteDeviceParameters(MemoryBank2 memoryBank2, byte[] data, int offset, byte[] accessPassw, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this(memoryBank2, data, offset, (i & 8) != 0 ? DefaultTagPasswords.getDefaultAccessPassword() : accessPassw);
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

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagWriteDeviceParameters)) {
            return false;
        }
        TagWriteDeviceParameters that = (TagWriteDeviceParameters) other;
        if (this.memoryBank != that.memoryBank) {
            return false;
        }
        if (!Intrinsics.areEqual(this.data, that.data)) {
            return false;
        }
        if (this.offsetBits != that.offsetBits) {
            return false;
        }
        if (!Intrinsics.areEqual(this.accessPassword, that.accessPassword)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Bank hash, then data content hash, offset and password content hash, each step
        // multiplying by 31, in the same order as equals.
        return (((((this.memoryBank.hashCode() * 31) + Arrays.hashCode(this.data)) * 31) + Integer.hashCode(this.offsetBits)) * 31) + Arrays.hashCode(this.accessPassword);
    }

    public String toString() {
        return "TagWriteDeviceParameters(memoryBank=" + this.memoryBank + ", data=" + Arrays.toString(this.data) + ", offsetBits=" + this.offsetBits + ", accessPassword=" + Arrays.toString(this.accessPassword) + ")";
    }
}
