/*
 * Encodes a value of the form digits.string as a 3-bit partition code, a binary number and then a
 * zero-filled field of 7-bit character codes. The widths and limits come from the partition row
 * chosen by the first field's digit count. Decoding reverses this and checks the number against 10
 * to the power of firstDigits and the decoded string against secondDigits. Only the number is
 * zero-padded on output; the string is returned as SeptetStringDecoder yields it.
 */
package epc3;

import com.ixleria.aidc.api.EpcException;

import app.bitstring.BitString;
import epc.uri.EpcGrammar;
import lombok.SneakyThrows;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class StringPartitionColumn extends FixedBitColumn {
    /**
     * Group 1 is the digit run before the dot and group 2 the URI-escaped text after it.
     */
    final static Pattern pattern4 = Pattern.compile(EpcGrammar.capturingGroup(
            EpcGrammar.DIGITS) + "\\." + EpcGrammar.capturingGroup(
            EpcGrammar.PCHAR_SEQUENCE));
    private CodingTable2 table;

    public StringPartitionColumn(String name,
                                 int bitLength, int index,
                                 CodingTable2 table) {
        super(name, bitLength, index, pattern4);
        this.table = table;
    }

    @SneakyThrows
    protected BitString encodeValue(String value, Matcher matcher) {
        String firstValue = matcher.group(1);
        String secondValue = matcher.group(2);
        // As in the other partition columns, the digit count includes leading zeros.
        CodingTable2.Partition partition = this.table
                .findByFirstDigits(firstValue.length());
        if (partition == null) {
            throw new EpcException(getName() + " " + this.table.getName()
                    + " field has invalid number of digits",
                    "StringPartitionTableCodingTableColumn.0",
                    getName(), this.table.getName());
        } else {
            // Escapes are decoded before measuring, so "%2F" counts as one character against
            // secondDigits.
            secondValue = EpcGrammar.decodeUri(secondValue);
            int length = secondValue.length();
            // Here secondDigits is a maximum character count, not an exact one; shorter strings
            // are padded later.
            if (length > partition.secondDigits) {
                throw new EpcException("With a " + firstValue.length()
                        + "-digit " + table.getName() + " field, the "
                        + getName() + " " + table.getLabel()
                        + " field must have no more than "
                        + partition.secondDigits
                        + (partition.secondDigits == 1 ? " character" : " characters"),
                        "StringPartitionTableCodingTableColumn.1",
                        firstValue.length(), table.getName(),
                        getName(), table.getLabel(), partition.secondDigits);
            } else {
                BitString b = new BitString()
                        .concat(new BitString(3, (byte) partition.code))
                        .concat(new BitString(partition.prefixBits,
                                new BigInteger(firstValue)));

                // Each character takes 7 bits. For example, three characters use 21 bits and leave
                // valueBits - 21 bits for the zero fill.
                for (int i = 0; i < length; ++i) {
                    b = b.concat(new BitString(7, (byte) secondValue.charAt(i)));
                }

                // zero-fill the rest of the string field
                b = b.concat(new BitString(partition.valueBits - length * 7,
                        (byte) 0));
                return b;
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
                    "StringPartitionTableCodingTableColumn.2",
                    getName());
        } else {
            // The first field takes the prefixBits bits below the 3-bit code, as in the numeric
            // partition columns.
            BitString firstValue = b.extractBits(i - 4, i - 3
                    - partition.prefixBits);
            if (firstValue.getValue().compareTo(
                    BigInteger.TEN.pow(partition.firstDigits)) >= 0) {
                throw new EpcException(getName() + " " + this.table.getName()
                        + " value is out of range",
                        "StringPartitionTableCodingTableColumn.3",
                        getName(), this.table.getName());
            } else {
                // The string field is the low valueBits bits, including any trailing zero fill.
                BitString secondValue = b.extractBits(partition.valueBits - 1,
                        0);
                String decodedSecond = SeptetStringDecoder.decodeString(
                        secondValue);
                // The decoded string is URI-decoded again before measuring, so a character the
                // decoder returned escaped counts as one.
                if (EpcGrammar.decodeUri(decodedSecond).length() > partition.secondDigits) {
                    throw new EpcException(getName() + " " + this.table.getLabel()
                            + " value is too long",
                            "StringPartitionTableCodingTableColumn.4",
                            getName(), this.table.getLabel());
                } else {
                    // The string part is not padded, so shorter strings come back at their own
                    // length.
                    return CodingUtils.leftPad(firstValue.toDecimalString(),
                            partition.firstDigits)
                            + '.'
                            + decodedSecond;
                }
            }
        }
    }
}
