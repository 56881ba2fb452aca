/*
 * Holds a named, labelled list of partition rows, each tying a 3-bit partition code to the bit
 * widths and digit or character limits of two fields. Rows are looked up by the digit count of the
 * first field when encoding, or by the partition code when decoding. Both lookups scan the rows in
 * the order they were added and return the first match, or null if none matches. A second row with
 * the same key is therefore never found.
 */
package epc3;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class CodingTable2 {
    /**
     * Raw list of Partition objects; each lookup casts its elements back to Partition.
     */
    private List partitions = new ArrayList();
    private String name;
    private String label;

    public CodingTable2(String name, String label) {
        this.name = name;
        this.label = label;
    }

    public void addPartition(int code, int prefixBits, int firstDigits, int valueBits, int secondDigits) {
        partitions.add(new Partition(code, prefixBits, firstDigits, valueBits, secondDigits));
    }

    public CodingTable2.Partition findByFirstDigits(int firstDigits) {
        Iterator i = partitions.iterator();
        while (i.hasNext()) {
            CodingTable2.Partition p = (CodingTable2.Partition) i.next();
            if (p.firstDigits == firstDigits) {
                return p;
            }
        }
        return null;
    }

    public CodingTable2.Partition findByPartition(int code) {
        Iterator i = partitions.iterator();
        while (i.hasNext()) {
            CodingTable2.Partition p = (CodingTable2.Partition) i.next();
            if (p.code == code) {
                return p;
            }
        }
        return null;
    }

    public String getName() {
        return this.name;
    }

    public String getLabel() {
        return this.label;
    }

    /**
     * prefixBits and valueBits are the bit widths of the first and second fields. firstDigits and
     * secondDigits are their digit or character limits, which the column classes check values
     * against.
     */
    public static class Partition {
        public int code;
        public int prefixBits;
        public int firstDigits;
        public int valueBits;
        public int secondDigits;

        public Partition(int code, int prefixBits, int firstDigits, int valueBits, int secondDigits) {
            this.code = code;
            this.prefixBits = prefixBits;
            this.firstDigits = firstDigits;
            this.valueBits = valueBits;
            this.secondDigits = secondDigits;
        }
    }
}
