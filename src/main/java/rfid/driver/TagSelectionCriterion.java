package rfid.driver;

import kotlin.jvm.internal.Intrinsics;

import rfid.select.SelectAction2;
import rfid.select.SelectTarget2;

import java.util.Arrays;

/**
 * One select filter for tags: a memory bank, a mask and where it applies in bits, plus the action
 * and the target. The constructor rejects null objects but does not check the offset or length
 * against the mask array. Action and target have no getters and only affect equality, hashing and
 * text. TagSelectionFactory builds one of these for a whole-EPC match.
 */
public final class TagSelectionCriterion {
    private final SelectAction2 action;
    private final byte[] mask;
    /**
     * A length in bits, kept separately from mask.length, so it can cover fewer bits than the
     * array holds.
     */
    private final int maskLengthBits;
    /**
     * Counted in bits from the start of the memory bank.
     */
    private final int maskOffsetBits;
    private final MemoryBank2 memoryBank;
    private final SelectTarget2 target;

    public TagSelectionCriterion(MemoryBank2 memoryBank, int maskOffsetBits, int maskLengthBits, byte[] mask, SelectAction2 action, SelectTarget2 target) {
        Intrinsics.checkNotNullParameter(memoryBank, "memoryBank");
        Intrinsics.checkNotNullParameter(mask, "mask");
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(target, "target");
        this.memoryBank = memoryBank;
        this.maskOffsetBits = maskOffsetBits;
        this.maskLengthBits = maskLengthBits;
        this.mask = mask;
        this.action = action;
        this.target = target;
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

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TagSelectionCriterion)) {
            return false;
        }
        TagSelectionCriterion defaultTagPasswords = (TagSelectionCriterion) other;
        // The enums compare by identity, which is enough for enum constants.
        if (this.memoryBank != defaultTagPasswords.memoryBank) {
            return false;
        }
        if (this.maskOffsetBits != defaultTagPasswords.maskOffsetBits) {
            return false;
        }
        if (this.maskLengthBits != defaultTagPasswords.maskLengthBits) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mask, defaultTagPasswords.mask)) {
            return false;
        }
        if (this.action != defaultTagPasswords.action) {
            return false;
        }
        if (this.target != defaultTagPasswords.target) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Combines the fields in the same order as equals, each step multiplying by 31, and uses
        // the mask's content hash.
        return (((((((((this.memoryBank.hashCode() * 31) + Integer.hashCode(this.maskOffsetBits)) * 31) + Integer.hashCode(this.maskLengthBits)) * 31) + Arrays.hashCode(this.mask)) * 31) + this.action.hashCode()) * 31) + this.target.hashCode();
    }

    public String toString() {
        return "TagSelectionCriterion(memoryBank=" + this.memoryBank + ", maskOffsetBits=" + this.maskOffsetBits + ", maskLengthBits=" + this.maskLengthBits + ", mask=" + Arrays.toString(this.mask) + ", action=" + this.action + ", target=" + this.target + ")";
    }
}
