/*
 * Encodes a value of the form digits.digits as a 3-bit partition code followed by two binary
 * integers. Both widths come from the partition row chosen by the first field's digit count.
 * Encoding checks both digit counts against that row. Decoding reads the code from the top three
 * bits and rejects either number that is not below 10 to the power of its digit count. It then
 * zero-pads each number back to its fixed width, so leading zeros survive a round trip.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import epc.uri.EpcGrammar;
import lombok.SneakyThrows;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class NumericPartitionColumn extends FixedBitColumn {
    /**
     * Group 1 is the digit run before the dot and group 2 the run after it; group 2 may be empty,
     * which encodeValue treats as 0.
     */
    final static Pattern pattern2 = Pattern.compile(EpcGrammar.capturingGroup(
            EpcGrammar.DIGITS) + "\\." + EpcGrammar.capturingGroup(
            EpcGrammar.OPTIONAL_DIGITS));
    /**
     * Supplies the partition rows and the name and label used in error messages.
     */
    private CodingTable2 table;

    public NumericPartitionColumn(String name, int bitLength, int index, CodingTable2 table) {
        super(name, bitLength, index, pattern2);
        this.table = table;
    }

    @SneakyThrows
    protected BitString encodeValue(String value, Matcher matcher) {
        String firstValue = matcher.group(1);
        String secondValue = matcher.group(2);
        // The row is chosen by string length, so leading zeros count: "0614141" selects the
        // 7-digit row.
        CodingTable2.Partition partition = this.table
                .findByFirstDigits(firstValue.length());
        if (partition == null) {
            throw new EpcException(getName() + " " + this.table.getName()
                    + " field has invalid number of digits",
                    "PartitionTableCodingTableColumn.0",
                    getName(), this.table.getName());
        } else if (secondValue.length() != partition.secondDigits) {
            throw new EpcException("With a " + firstValue.length()
                    + "-digit " + table.getName() + " field, the "
                    + getName() + " " + table.getLabel()
                    + " field must have " + partition.secondDigits
                    + (partition.secondDigits == 1 ? " digit" : " digits"),
                    "PartitionTableCodingTableColumn.1",
                    firstValue.length(), table.getName(),
                    getName(), table.getLabel(), partition.secondDigits);
        }
        // 3-bit partition code, then both numeric fields
        return new BitString()
                .concat(new BitString(3, (byte) partition.code))
                .concat(new BitString(partition.prefixBits, new BigInteger(
                        firstValue)))
                .concat(new BitString(partition.valueBits, new BigInteger(
                        secondValue.length() == 0 ? "0" : secondValue)));
    }

    public String decodeValue(BitString b) throws EpcException {
        int i = b.getLength();
        // Indices count down from the most significant end. With a length of 44, bits 43 to 41
        // hold the partition code, matching the order encodeValue writes them.
        byte partitionValue = b.extractByte(i - 1, i - 3);
        CodingTable2.Partition partition = this.table.findByPartition(partitionValue);
        if (partition == null) {
            throw new EpcException(getName()
                    + " partition value is invalid",
                    "PartitionTableCodingTableColumn.2", getName());
        }        
        // The first field sits in the prefixBits bits right below the code. For example, with i =
        // 44 and prefixBits = 20 it spans bits 40 down to 21.
        BitString firstValue = b.extractBits(i - 4, i - 3
                - partition.prefixBits);
        // A field of prefixBits bits can hold numbers with more digits than firstDigits. Such
        // values are rejected so the padded output keeps exactly firstDigits digits.
        if (firstValue.getValue().compareTo(
                BigInteger.TEN.pow(partition.firstDigits)) >= 0) {
            throw new EpcException(getName() + " " + this.table.getName()
                    + " value is out of range",
                    "PartitionTableCodingTableColumn.3",
                    getName(), this.table.getName());
        }
        // Takes the low valueBits bits; this meets the first field only when 3 + prefixBits +
        // valueBits equals the column length.
        BitString secondValue = b.extractBits(partition.valueBits - 1, 0);
        if (secondValue.getValue().compareTo(
                BigInteger.TEN.pow(partition.secondDigits)) >= 0) {
            throw new EpcException(getName() + " " + this.table.getLabel()
                    + " value is out of range",
                    "PartitionTableCodingTableColumn.4",
                    getName(), this.table.getLabel());
        }
        // With secondDigits 0 the second value must be 0. leftPad then returns "", so the result
        // ends with a bare dot.
        return CodingUtils.leftPad(firstValue.toDecimalString(),
                partition.firstDigits)
                + '.'
                + CodingUtils.leftPad(secondValue.toDecimalString(),
                partition.secondDigits);
    }
}
