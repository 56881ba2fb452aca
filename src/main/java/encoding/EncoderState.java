package encoding;

import common.BitWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The State used when encoding characters
 */
final class EncoderState {

    /**
     * Starting state for every encoding: the root node, mode 0, no pending bytes and no bits
     * counted.
     */
    static final EncoderState INITIAL = new EncoderState(BitNode.ROOT, 0, 0, 0);

    private final BitNode node;
    private final int mode;
    private final int byteCount;
    private final int bitCount;
    private final int lengthBits;

    private EncoderState(BitNode node, int mode, int bytes, int bitCount) {
        this.node = node;
        this.mode = mode;
        this.byteCount = bytes;
        this.bitCount = bitCount;
        this.lengthBits = countBits(bytes);
    }

    /**
     * Header bits for a run of this many bytes: 1 to 31 cost 10, 32 to 62 cost 20, 63 or more cost
     * 21, and no run costs 0.
     */
    private static int countBits(int bytes) {
        if (bytes > 0x3E) {
            return 5 + 16;
        }
        if (bytes > 0x1F) {
            return 5 + 15;
        }
        if (bytes > 0) {
            return 5 + 5;
        }

        return 0;
    }

    /**
     * Adds byte i to the pending run. Its bits are charged now, but the run reaches the node chain
     * only when finishAt closes it.
     */
    EncoderState advance(int i) {
        BitNode newNode = this.node;
        int newMode = this.mode;
        int newBits = this.bitCount;

        // From modes 4 and 2, latch back to mode 0 first
        if (newMode == 4 || newMode == 2) {
            // Entries hold the bit length in the high 16 bits and the code in the low 16.
            int trans = EncoderTables.TRANSITIONS[newMode][0];
            int bits = trans >> 16;
            newNode = newNode.addValue(trans & 0xffff, bits);
            newBits += bits;
            newMode = 0;
        }

        int count = this.byteCount;
        int add;

        // Cost of one more byte, including any growth of the shift header
        switch (count) {
            // Must agree with countBits: the 1st and 32nd byte each add 10 header bits plus 8 data
            // bits, the 63rd adds 1 plus 8.
            case 0, 0x1F -> add = 18;
            case 0x3E -> add = 9;
            default -> add = 8;
        }

        EncoderState state = new EncoderState(newNode, newMode, ++count, newBits + add);

        // At 2078 bytes the run is closed just after byte i, so the next byte starts a new run
        // with its own header.
        if (state.byteCount == 2078) {
            state = state.finishAt(i + 1);
        }

        return state;
    }

    /**
     * A negative value writes only a 3-bit zero count. Otherwise a 3-bit digit count follows, then
     * each digit as 4 bits, with '0'..'9' as 2..11. Example: 26 writes 2, 4, 8 and adds 11 bits.
     */
    EncoderState appendEci(int eciValue) {
        EncoderState here = appendShiftedValue(4, 0);
        BitNode newNode = here.node;
        int add;

        if (eciValue < 0) {
            newNode = newNode.addValue(0, 3);
            add = 3;
        } else if (eciValue > 999999) {
            throw new IllegalArgumentException("ECI code must be between 0 and 999999");
        } else {
            byte[] bytes = Integer.toString(eciValue)
                    .getBytes(StandardCharsets.ISO_8859_1);

            add = 3;
            newNode = newNode.addValue(bytes.length, 3);
            for (byte b : bytes) {
                newNode = newNode.addValue(b - '.', 4);
            }

            add += 4 * bytes.length;
        }

        return new EncoderState(newNode, this.mode, 0, this.bitCount + add);
    }

    /**
     * Returns a state that represents ending a series of binary bytes at
     * the specified position
     *
     * @param position The end position
     * @return the new state
     */
    EncoderState finishAt(int position) {
        // No pending bytes means there is nothing to write, so the same state is returned.
        if (byteCount == 0) {
            return this;
        }

        // With position 10 and 3 bytes the run covers indices 7 to 9. The bit count stays as is
        // because advance already charged these bytes.
        BitNode newNode = node.addRun(position - byteCount, byteCount);
        return new EncoderState(newNode, this.mode, 0, this.bitCount);
    }

    int getByteCount() {
        return byteCount;
    }

    int getBitCount() {
        return bitCount;
    }

    int getMode() {
        return mode;
    }

    /**
     * Determine if it is better to continue with this state rather than the new
     * one.
     *
     * @param other The state we want to compare with
     * @return true if this state, moved to the other's mode, needs no more bits
     */
    boolean fitsWithin(EncoderState other) {
        // Count bits required to move from one state to the other
        int add = EncoderTables.TRANSITIONS[mode][other.mode] >> 16;
        int totalBits = this.bitCount + add;

        // Account for size changes
        if (byteCount < other.byteCount) {
            // Difference between the two binary shift costs
            totalBits += other.lengthBits - lengthBits;
        } else if (byteCount > other.byteCount) {
            // Only counted when the other state has bytes pending as well
            if (other.byteCount > 0) {
                totalBits += 10;
            }
        }

        // A tie counts as fitting, so on equal totals this state is kept.
        return totalBits <= other.bitCount;
    }

    /**
     * Returns a new state that appends the given symbol to the current stream.
     * This includes the extra bits to move to the mode where the value is
     * specified.
     *
     * @param mode  The new mode to select
     * @param value The new value to add with the given mode
     * @return The new state
     */
    EncoderState appendInMode(int mode, int value) {
        // No pending bytes carry over, so an open run must be closed with finishAt first or its
        // bytes never reach the node chain.
        int newBits = this.bitCount;
        BitNode newNode = this.node;

        // Are we changing mode?
        if (mode != this.mode) {
            int trans = EncoderTables.TRANSITIONS[this.mode][mode];
            int bits = trans >> 16;

            newNode = newNode.addValue(trans & 0xffff, bits);
            newBits += bits;
        }

        // Add the letter; mode 2 uses 4-bit codes
        int bits = mode == 2 ? 4 : 5;
        newNode = newNode.addValue(value, bits);

        return new EncoderState(newNode, mode, 0, newBits + bits);
    }

    /**
     * Returns a new state that appends the given symbol in the form of a single
     * shift
     *
     * @param shift  the code for the shift
     * @param symbol The symbol to add
     * @return The new state
     */
    EncoderState appendShiftedValue(int shift, int symbol) {
        BitNode newNode = this.node;
        // A single shift affects one symbol only, so the mode stays. The token size depends on the
        // current mode, while the symbol is always 5 bits.
        int value = EncoderTables.SHIFT_CODES[this.mode][shift];
        int bits;

        // Write a token for the shift
        bits = (mode == 2) ? 4 : 5;
        newNode = newNode.addValue(value, bits);

        // Write the value
        newNode = newNode.addValue(symbol, 5);
        bits += 5;

        return new EncoderState(newNode, this.mode, 0, this.bitCount + bits);
    }

    BitWriter encode(byte[] symbols) {
        // Collect the nodes from the last one back to the root
        List<BitNode> out = new ArrayList<>();
        // Closing at symbols.length writes out a run still open at the end. Nodes are gathered
        // newest first, so the loop below reads them backwards to write the root first.
        for (BitNode n = finishAt(symbols.length).node; n != null; n = n.getParent()) {
            out.add(n);
        }

        // Now write out the nodes in order
        BitWriter bits = new BitWriter();
        for (int i = out.size() - 1; i >= 0; i--) {
            BitNode n = out.get(i);
            n.writeTo(bits, symbols);
        }

        return bits;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", EncoderTables.MODE_NAMES[mode], bitCount, byteCount);
    }
}
