package epc3;

import app.bitstring.BitString;
import com.ixleria.aidc.api.EpcException;

/**
 * Converts a binary EPC to its tag URI, choosing the coding table by the top 8 bits.
 */
public class EpcDecoder
{
    /**
     * The whole binary, header included, goes to the table, whose header column checks it again.
     */
    public String decode(BitString binary)
        throws EpcException
    {
        // Verify that there are enough bits to extract the header
        if (binary.getLength() < 8) {
            throw new EpcException(
                "Binary too short to contain header", "Decoder14.0",
                new Object[0]);
        }

        // Extract the header from the most significant portion of the
        // bit string.
        int hdr = binary.extractByte(binary.getLength() - 1, binary.getLength()
            - 8);

        // Use the header value to look up the coding table entry.
        CodingTable se = CodingTables.getInstance().getSchemeByHeader(
            (byte) hdr);

        // Check for unknown header (no entry in the coding table).
        if (se != null) {
            // When a coding table for this header exists, translate to URI.
            return se.toUri(binary);
        }

        // Counterintuitively, we need to mask the header value when reporting
        // it to the user.  Otherwise, negative values are printed.
        hdr = hdr + 256;
        // e.g. a byte 0xF0 read as -16 gives -16 + 256 = 240; a positive value such as 44 gives
        // 300, masked back to 44.
        hdr = hdr & 0x00ff;

        // When a coding table doesn't exist for this header, throw an
        // exception.
        String msg = "Header " + hdr + " is not a known EPC header";
        throw new EpcException(msg, "Decoder14.1", new Object[] { Integer.valueOf(
            hdr) });
    }

}
