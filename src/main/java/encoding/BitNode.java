package encoding;

import common.BitWriter;

/**
 * Represents a set of bits which can be appended to existing sets of bits
 */
abstract class BitNode {

    /**
     * Zero-bit node with no parent; the walk in encode stops after it.
     */
    static final BitNode ROOT = new ValueNode(null, 0, 0);

    private final BitNode parent;

    BitNode(BitNode parent) {
        this.parent = parent;
    }

    /**
     * Append the given value
     *
     * @param value   the value to append
     * @param bitSize the number of bits
     * @return the new node
     */
    final BitNode addValue(int value, int bitSize) {
        // Returns a new child and leaves this node unchanged, so several states can share one
        // prefix.
        return new ValueNode(this, value, bitSize);
    }

    /**
     * Append the given binary value starting at the given offset
     *
     * @param start the starting index
     * @param bytes the number of bytes
     * @return the new node
     */
    final BitNode addRun(int start, int bytes) {
        // start indexes the data array later passed to writeTo.
        return new RunNode(this, start, bytes);
    }

    /**
     * Writes this node to the bit writer. The data may be necessary to
     * encode the run of values
     *
     * @param bits the target to write to
     * @param data the data to replay, if necessary
     */
    abstract void writeTo(BitWriter bits, byte[] data);

    /**
     * Return the parent node (if present)
     *
     * @return the parent node
     */
    final BitNode getParent() {
        return parent;
    }
}
