/*
 * Encodes a value of the form digits.digits where the second part is a plain integer with no
 * leading zeros. It writes a 3-bit partition code, the first number in prefixBits bits and the
 * second in valueBits bits. The row is chosen by the first field's digit count. Encoding bounds
 * the second number by the bit width, while decoding bounds it by 10 to the power of (30 -
 * firstDigits). The first field is zero-padded on output but the second is not.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import epc.uri.EpcGrammar;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class UnpaddedPartitionColumn extends FixedBitColumn {
    final static Pattern pattern5 = Pattern.compile(EpcGrammar.capturingGroup(
            EpcGrammar.DIGITS) + "\\." + EpcGrammar.capturingGroup(
            EpcGrammar.OPTIONAL_DIGITS));
    private CodingTable2 table;

    public UnpaddedPartitionColumn(String name, int bitLength, int index,
                                   CodingTable2 table) {
        super(name, bitLength, index, pattern5);
        this.table = table;
    }

    protected BitString encodeValue(String value, Matcher matcher)
            throws EpcException {
        String firstValue = matcher.group(1);
        String secondValue = matcher.group(2);
        CodingTable2.Partition partition = this.table
                .findByFirstDigits(firstValue.length());
        if (partition == null) {
            throw new EpcException(getName() + " " + this.table.getName()
                    + " field has invalid number of digits",
                    "UnpaddedPartitionTableCodingTableColumn.0",
                    getName(), this.table.getName());
        } else if (secondValue.length() > 1 && secondValue.charAt(0) == '0') {
            throw new EpcException(getName() + " " + this.table.getLabel()
                    + " field has invalid leading zero",
                    "UnpaddedPartitionTableCodingTableColumn.1",
                    getName(), this.table.getLabel());
        } else {
            BigInteger secondBigValue = new BigInteger(secondValue.length() == 0 ? "0" : secondValue);
            // The bound is the bit width. For example, valueBits 10 accepts values up to 1023 and
            // rejects 1024.
            if (secondBigValue.bitLength() > partition.valueBits) {
                throw new EpcException(getName() + " " + this.table.getLabel()
                        + " field is out of range",
                        "UnpaddedPartitionTableCodingTableColumn.2",
                        getName(), this.table.getLabel());
            } else {
                return new BitString()
                        .concat(new BitString(3, (byte) partition.code))
                        .concat(new BitString(partition.prefixBits, new BigInteger(firstValue)))
                        .concat(new BitString(partition.valueBits, secondBigValue));
            }
        }
    }

    public String decodeValue(BitString b) throws EpcException {
        int i = b.getLength();
        byte partitionValue = b.extractByte(i - 1, i - 3);
        CodingTable2.Partition partition = this.table.findByPartition(partitionValue);
        if (partition == null) {
            throw new EpcException(getName()
                    + " partition value is invalid",
                    "UnpaddedPartitionTableCodingTableColumn.3",
                    getName());
        } else {
            BitString firstValue = b.extractBits(i - 4, i - 3
                    - partition.prefixBits);
            if (firstValue.getValue().compareTo(
                    BigInteger.TEN.pow(partition.firstDigits)) >= 0) {
                throw new EpcException(getName() + " " + this.table.getName()
                        + " value is out of range",
                        "UnpaddedPartitionTableCodingTableColumn.4",
                        getName(), this.table.getName());
            } else {
                BitString secondValue = b.extractBits(partition.valueBits - 1,
                        0);
                // This bound depends on the digit count rather than the bit width. For example,
                // firstDigits 12 requires the value to be below 10^18.
                if (secondValue.getValue().compareTo(
                        BigInteger.TEN.pow(30 - partition.firstDigits)) >= 0) {
                    throw new EpcException(getName() + " " + this.table.getLabel()
                            + " value is out of range",
                            "UnpaddedPartitionTableCodingTableColumn.5",
                            getName(), this.table.getLabel());
                } else {
                    // The second value is printed without padding, so an encoded "" or "0" both
                    // decode as "...0".
                    return CodingUtils.leftPad(firstValue.toDecimalString(),
                            partition.firstDigits) + '.' + secondValue.toDecimalString();
                }
            }
        }
    }
}
