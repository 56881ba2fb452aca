/*
 * Encodes a value of the form digits.characters as a 3-bit partition code, the first number in
 * prefixBits bits, then 6-bit character codes ended by a zero sextet. The row is chosen by the
 * first field's digit count when encoding and by the code when decoding. Unlike the fixed-width
 * columns, decoding reads these parts in order from a shared BitStringReader. It consumes exactly
 * as many bits as the value occupies, leaving the reader positioned for whatever follows.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import app.bitstring.BitStringReader;
import epc.uri.EpcGrammar;
import epc.uri.TagCharset;
import lombok.SneakyThrows;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class VariableString6BitPartitionColumn extends CodingTableColumn {
    final static Pattern pattern6 = Pattern.compile(EpcGrammar.capturingGroup(
            EpcGrammar.DIGITS) + "\\." + EpcGrammar.capturingGroup(
            EpcGrammar.CPI_CHARS));
    private CodingTable2 table;
    private int maxLength;

    public VariableString6BitPartitionColumn(String name,
                                             int index,
                                             CodingTable2 table,
                                             int maxLength) {
        super(name, index, pattern6);
        this.table = table;
        this.maxLength = maxLength;
    }

    public String decode(BitStringReader r) throws EpcException {
        // Each read is preceded by a hasBits check, so a short input fails with an EpcException
        // rather than in the reader.
        if (!r.hasBits(3)) {
            throw new EpcException("Too few bits in binary encoding",
                    "VariableString6BitPartitionTableCodingTableColumn.4");
        } else {
            int partitionValue = r.readInt(3);
            CodingTable2.Partition partition = this.table.findByPartition(partitionValue);
            if (partition == null) {
                throw new EpcException(getName()
                        + " partition value is invalid",
                        "VariableString6BitPartitionTableCodingTableColumn.2",
                        getName());
            } else if (!r.hasBits(partition.prefixBits)) {
                throw new EpcException("Too few bits in binary encoding",
                        "VariableString6BitPartitionTableCodingTableColumn.4");
            } else {
                BigInteger firstValue = r.readBigInteger(partition.prefixBits);
                // A prefixBits field can hold more than firstDigits decimal digits, so larger
                // values are rejected.
                if (firstValue.compareTo(
                        BigInteger.TEN.pow(partition.firstDigits)) >= 0) {
                    throw new EpcException(getName() + " " + this.table.getName()
                            + " value is out of range",
                            "VariableString6BitPartitionTableCodingTableColumn.3",
                            getName(), this.table.getName());
                } else {
                    // The table label names the second field in decodeSixBitString's error
                    // messages.
                    String label = this.table.getLabel();
                    String second = CodingUtils.decodeSixBitString(r,
                            this.maxLength, partition.secondDigits, label);
                    // firstValue is a BigInteger here, so toString gives its decimal digits, which
                    // are padded to firstDigits.
                    return CodingUtils.leftPad(firstValue.toString(),
                            partition.firstDigits)
                            + '.'
                            + second;
                }
            }
        }
    }

    @SneakyThrows
    protected BitString encodeValue(String value, Matcher m) {
        String firstValue = m.group(1);
        String secondValue = m.group(2);
        CodingTable2.Partition partition = this.table
                .findByFirstDigits(firstValue.length());
        if (partition == null) {
            throw new EpcException(getName() + " " + this.table.getName()
                    + " field has invalid number of digits",
                    "VariableString6BitPartitionTableCodingTableColumn.0",
                    getName(), this.table.getName());
        } else {
            // The decoded text is what gets measured, so the limit applies to characters rather
            // than escape sequences.
            secondValue = EpcGrammar.decodeTag(secondValue);
            int length = secondValue.length();
            // secondDigits caps the character count here. For example, with an 18-character limit,
            // "ABC" passes and encodes in 3 + prefixBits + 18 + 6 bits.
            if (length > partition.secondDigits) {
                throw new EpcException("With a " + firstValue.length()
                        + "-digit " + table.getName() + " field, the "
                        + getName() + " " + table.getLabel()
                        + " field must have no more than "
                        + partition.secondDigits
                        + (partition.secondDigits == 1 ? " character" : " characters"),
                        "VariableString6BitPartitionTableCodingTableColumn.1",
                        firstValue.length(), table.getName(),
                        getName(), table.getLabel(), partition.secondDigits);
            } else {
                BitString b = new BitString()
                        .concat(new BitString(3, (byte) partition.code))
                        .concat(new BitString(partition.prefixBits,
                                new BigInteger(firstValue)));
                // TagCharset.toBits gives each character's 6-bit code. These codes are non-zero
                // for the decoder, since a zero sextet would be read as the terminator.
                for (int i = 0; i < length; ++i) {
                    b = b.concat(new BitString(6,
                            TagCharset.toBits(secondValue.charAt(i))));
                }

                // zero sextet terminator
                b = b.concat(new BitString(6, (byte) 0));
                return b;
            }
        }
    }
}
