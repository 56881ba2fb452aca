/*
 * Immutable description of one select filter: the memory bank to match, a bit offset and bit
 * length into it, the mask bytes, and the action and target enums. The constructor rejects null
 * object arguments. It leaves numeric ranges, and the agreement between maskLengthBits and
 * mask.length, to the caller; for example, a 12-bit mask spans two bytes, since 12 / 8 rounds up
 * to 2. hashCode hashes the mask contents through Arrays.hashCode, and toString prints the bytes
 * as signed decimals.
 */
package rfid.reader;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

public final class SelectParameter {
    private final byte[] mask;
    private final int maskLengthBits;
    private final int maskOffsetBits;
    private final MemoryBank2 memoryBank;
    private final SelectAction2 selectAction;
    private final SelectTarget2 selectTarget;

    /**
     * Offsets and lengths are in bits, so an offset of 32 bits starts at byte 4 of the bank.
     */
    public SelectParameter(MemoryBank2 memoryBank, int maskOffsetBits, int maskLengthBits, byte[] mask, SelectAction2 selectAction, SelectTarget2 selectTarget) {
        Intrinsics.checkNotNullParameter(memoryBank, "memoryBank");
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(selectAction, "selectAction");
        Intrinsics.checkNotNullParameter(selectTarget, "selectTarget");
        this.memoryBank = memoryBank;
        this.maskOffsetBits = maskOffsetBits;
        this.maskLengthBits = maskLengthBits;
        this.mask = mask;
        this.selectAction = selectAction;
        this.selectTarget = selectTarget;
    }

    public final byte[] getMask() {
        return this.mask;
    }

    public final int getMaskLengthBits() {
        return this.maskLengthBits;
    }

    public final int getMaskOffsetBits() {
        return this.maskOffsetBits;
    }

    public final MemoryBank2 getMemoryBank() {
        return this.memoryBank;
    }

    public final SelectAction2 getSelectAction() {
        return this.selectAction;
    }

    public final SelectTarget2 getSelectTarget() {
        return this.selectTarget;
    }

    /**
     * Folds the six fields with multiplier 31, in the same order that equals checks them.
     */
    public int hashCode() {
        return (((((((((this.memoryBank.hashCode() * 31) + Integer.hashCode(this.maskOffsetBits)) * 31) + Integer.hashCode(this.maskLengthBits)) * 31) + Arrays.hashCode(this.mask)) * 31) + this.selectAction.hashCode()) * 31) + this.selectTarget.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelectParameter)) {
            return false;
        }
        SelectParameter selectParameter = (SelectParameter) obj;
        // The enum fields are compared with ==, which matches equality because each enum constant
        // is a single instance.
        return this.memoryBank == selectParameter.memoryBank && this.maskOffsetBits == selectParameter.maskOffsetBits && this.maskLengthBits == selectParameter.maskLengthBits && Intrinsics.areEqual(this.mask, selectParameter.mask) && this.selectAction == selectParameter.selectAction && this.selectTarget == selectParameter.selectTarget;
    }

    public String toString() {
        return "SelectParameter(memoryBank=" + this.memoryBank + ", maskOffsetBits=" + this.maskOffsetBits + ", maskLengthBits=" + this.maskLengthBits + ", mask=" + Arrays.toString(this.mask) + ", selectAction=" + this.selectAction + ", selectTarget=" + this.selectTarget + ")";
    }
}
