/*
 * Builds, once, a registry of CodingTable objects, one per EPC tag URI scheme, and indexes them
 * two ways: by scheme name for EpcEncoder and by 8-bit header value for EpcDecoder. Each table is
 * an ordered column list, usually a constant 8-bit header, a filter integer, a company-prefix
 * column driven by a CodingTable2 partition table, and a serial column. The order columns are
 * added is the order bits are written and read, so it must not change. Each CodingTable2 is built
 * just before the group of tables that share it. The maps are written only in the private
 * constructor, and lookups return null for an unknown name or header.
 */
package epc3;

import epc.uri.EpcGrammar;

import java.util.HashMap;
import java.util.Map;

/**
 * Single instance created eagerly by the static field below; the private constructor keeps other
 * code from building a second registry.
 */
class CodingTables
{
    // Single shared instance of the coding tables
    private static final CodingTables INSTANCE = new CodingTables();

    // Get instance of CodingTables
    public static CodingTables getInstance() { return INSTANCE; }

    // Map of coding tables to provide fast lookup of table by name
    private Map schemes = new HashMap();

    // Map from header byte to coding table
    private CodingTable[] headers = new CodingTable[0x100];

    /**
     * Construct CodingTables object.
     */
    private CodingTables()
    {
        // These locals exist only to fill the two maps; nothing keeps them after the constructor
        // returns.
        CodingTable gid96, sgtin96, sgtin198, sscc96, sgln96, sgln195,
            grai96, grai170, giai96, giai202, gsrn96, gdti96, gdti113,
            usdod96, adiVar, cpi96, cpiVar;
        // This variable is reassigned for each new partition table, but columns built earlier keep
        // the object they were handed, so reassignment never changes a table already built.
        CodingTable2 cte2;

        // gid-96
        {
            // gid-96 has no filter or partition column: 8 + 28 + 24 + 36 = 96 bits, which
            // addColumn sums into the table's defined bit length.
            gid96 = new CodingTable(
                "gid-96", EpcGrammar.GID_TAG_URN);
            gid96.addColumn(
                new ConstantColumn("EPC Header", 8, (byte)0x35));
            gid96.addColumn(
                new IntegerColumn("General Manager Number", 28, 0));
            gid96.addColumn(
                new IntegerColumn("Object Class", 24, 1));
            gid96.addColumn(
                new IntegerColumn("Serial Number", 36, 2));
            schemes.put(gid96.getScheme(), gid96);
        }


        // GS1 Company Prefix + Indicator + Item Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Indicator + Item Reference");
        // In every row here the second plus fourth arguments make 44 and the third plus fifth make
        // 13, and the rows are numbered 0 to 6; the 47-bit GTIN column below is 3 bits wider than
        // 44.
        cte2.addPartition(0, 40, 12, 4, 1);
        cte2.addPartition(1, 37, 11, 7, 2);
        cte2.addPartition(2, 34, 10, 10, 3);
        cte2.addPartition(3, 30, 9, 14, 4);
        cte2.addPartition(4, 27, 8, 17, 5);
        cte2.addPartition(5, 24, 7, 20, 6);
        cte2.addPartition(6, 20, 6, 24, 7);

        // sgtin-96
        {
            // Widths 8 + 3 + 47 + 38 = 96, so toUri keeps only the low 96 bits of longer input.
            sgtin96 = new CodingTable(
                "sgtin-96", EpcGrammar.SGTIN_TAG_URN);
            sgtin96.addColumn(
                new ConstantColumn("EPC Header", 8, (byte)0x30));
            sgtin96.addColumn(
                new IntegerColumn("Filter", 3, 0));
            sgtin96.addColumn(
                new NumericPartitionColumn("GTIN", 47, 1, cte2));
            sgtin96.addColumn(
                new IntegerColumn("Serial", 38, 2));
            schemes.put(sgtin96.getScheme(), sgtin96);
        }
        // sgtin-198 reuses the sgtin-96 URI grammar; EpcEncoder picks between them only by the
        // scheme name found in the URI.
        String sgtin = EpcGrammar.SGTIN_TAG_URN;
        {
            // Widths 8 + 3 + 47 + 140 = 198.
            sgtin198 = new CodingTable(
                "sgtin-198", sgtin);
            sgtin198.addColumn(
                new ConstantColumn("EPC Header", 8, (byte)0x36));
            sgtin198.addColumn(
                new IntegerColumn("Filter", 3, 0));
            sgtin198.addColumn(
                new NumericPartitionColumn("GTIN", 47, 1, cte2));
            sgtin198.addColumn(
                new SevenBitStringColumn("Serial", 140, 2));
            schemes.put(sgtin198.getScheme(), sgtin198);
        }

        // GS1 Company Prefix + Extension Digit + Serial Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Extension Digit + Serial Reference");
        // Second plus fourth arguments make 58 in every row, and the 61-bit SSCC column is 3 bits
        // wider.
        cte2.addPartition(0, 40, 12, 18, 5);
        cte2.addPartition(1, 37, 11, 21, 6);
        cte2.addPartition(2, 34, 10, 24, 7);
        cte2.addPartition(3, 30, 9, 28, 8);
        cte2.addPartition(4, 27, 8,  31, 9);
        cte2.addPartition(5, 24, 7,  34, 10);
        cte2.addPartition(6, 20, 6,  38, 11);

        // sscc-96
        sscc96 = new CodingTable(
            "sscc-96", EpcGrammar.SSCC_TAG_URN);
        // The 24-bit reserved column has index -1, so fromUri passes it null and encodes zeros,
        // and decoding yields null so no URI component or dot is emitted for it. Total 8 + 3 + 61
        // + 24 = 96.
        sscc96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x31));
        sscc96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        sscc96.addColumn(
            new NumericPartitionColumn("SSCC", 61, 1, cte2));
        sscc96.addColumn(
            new ConstantColumn("(Reserved)", 24, (byte)0x00));
        schemes.put(sscc96.getScheme(), sscc96);

        // GS1 Company Prefix + Location Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Location Reference");
        // Second plus fourth arguments make 41 here, 3 less than the 44-bit GLN column; the third
        // plus fifth make 12.
        cte2.addPartition(0, 40, 12, 1, 0);
        cte2.addPartition(1, 37, 11, 4, 1);
        cte2.addPartition(2, 34, 10, 7, 2);
        cte2.addPartition(3, 30, 9, 11, 3);
        cte2.addPartition(4, 27, 8, 14, 4);
        cte2.addPartition(5, 24, 7, 17, 5);
        cte2.addPartition(6, 20, 6, 21, 6);

        // sgln-96
        String sgln = EpcGrammar.SGLN_TAG_URN;
        // The sgln grammar is held in a local so sgln-96 and sgln-195 parse the same syntax.
        // sgln-96 totals 8 + 3 + 44 + 41 = 96.
        sgln96 = new CodingTable(
            "sgln-96", sgln);
        sgln96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x32));
        sgln96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        sgln96.addColumn(
            new NumericPartitionColumn("GLN", 44, 1, cte2));
        sgln96.addColumn(
            new IntegerColumn("Extension", 41, 2));
        schemes.put(sgln96.getScheme(), sgln96);

        // sgln-195
        {
            // The shared partition table means the GLN field is laid out identically to sgln-96;
            // only the serial differs, giving 8 + 3 + 44 + 140 = 195.
            sgln195 = new CodingTable(
                "sgln-195", sgln);

            // Add components
            sgln195.addColumn(
                new ConstantColumn("EPC Header", 8, (byte)0x39));
            sgln195.addColumn(
                new IntegerColumn("Filter", 3, 0));
            sgln195.addColumn(
                new NumericPartitionColumn("GLN", 44, 1, cte2));
            sgln195.addColumn(
                new SevenBitStringColumn("Serial", 140, 2));
            schemes.put(sgln195.getScheme(), sgln195);
        }

        // GS1 Company Prefix + Asset Type partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Asset Type");
        // Second plus fourth arguments make 44, matching the 47-bit GRAI column less 3 bits.
        cte2.addPartition(0, 40, 12, 4, 0);
        cte2.addPartition(1, 37, 11, 7, 1);
        cte2.addPartition(2, 34, 10, 10, 2);
        cte2.addPartition(3, 30, 9, 14, 3);
        cte2.addPartition(4, 27, 8, 17, 4);
        cte2.addPartition(5, 24, 7, 20, 5);
        cte2.addPartition(6, 20, 6, 24, 6);

        // grai-96
        String grai = EpcGrammar.GRAI_TAG_URN;
        // grai-96 totals 8 + 3 + 47 + 38 = 96 and grai-170 totals 8 + 3 + 47 + 112 = 170.
        grai96 = new CodingTable(
            "grai-96", grai);
        grai96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x33));
        grai96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        grai96.addColumn(
            new NumericPartitionColumn("GRAI", 47, 1, cte2));
        grai96.addColumn(
            new IntegerColumn("Serial", 38, 2));
        schemes.put(grai96.getScheme(), grai96);

        // grai-170
        grai170 = new CodingTable(
            "grai-170", grai);
        grai170.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x37));
        grai170.addColumn(
            new IntegerColumn("Filter", 3, 0));
        grai170.addColumn(
            new NumericPartitionColumn("GRAI", 47, 1, cte2));
        grai170.addColumn(
            new SevenBitStringColumn("Serial", 112, 2));
        schemes.put(grai170.getScheme(), grai170);


        // GS1 Company Prefix + Individual Asset Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Individual Asset Reference");
        // Second plus fourth arguments make 82 here, and the single 85-bit GIAI column fills the
        // rest of the 96 bits after 8 + 3.
        cte2.addPartition(0, 40, 12, 42, 13);
        cte2.addPartition(1, 37, 11, 45, 14);
        cte2.addPartition(2, 34, 10, 48, 15);
        cte2.addPartition(3, 30, 9, 52, 16);
        cte2.addPartition(4, 27, 8, 55, 17);
        cte2.addPartition(5, 24, 7, 58, 18);
        cte2.addPartition(6, 20, 6, 62, 19);

        // giai-96
        String giai = EpcGrammar.GIAI_TAG_URN;
        giai96 = new CodingTable(
            "giai-96", giai);
        giai96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x34));
        giai96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        giai96.addColumn(
            new UnpaddedPartitionColumn("GIAI", 85, 1, cte2));
        schemes.put(giai96.getScheme(), giai96);

        // giai-202 partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Individual Asset Reference");
        // A separate partition table is needed because the reference widths differ: second plus
        // fourth arguments make 188, and 8 + 3 + 191 = 202.
        cte2.addPartition(0, 40, 12, 148, 18);
        cte2.addPartition(1, 37, 11, 151, 19);
        cte2.addPartition(2, 34, 10, 154, 20);
        cte2.addPartition(3, 30, 9, 158, 21);
        cte2.addPartition(4, 27, 8, 161, 22);
        cte2.addPartition(5, 24, 7, 164, 23);
        cte2.addPartition(6, 20, 6, 168, 24);
        {
            giai202 = new CodingTable(
                "giai-202", giai);
            giai202.addColumn(
                new ConstantColumn("EPC Header", 8, (byte)0x38));
            giai202.addColumn(
                new IntegerColumn("Filter", 3, 0));
            giai202.addColumn(
                new StringPartitionColumn("GIAI", 191, 1, cte2));
            schemes.put(giai202.getScheme(), giai202);
        }

        // GS1 Company Prefix + Service Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Service Reference");
        // Same numbers as the SSCC partition rows, giving a 61-bit field: 8 + 3 + 61 + 24 = 96.
        cte2.addPartition(0, 40, 12, 18, 5);
        cte2.addPartition(1, 37, 11, 21, 6);
        cte2.addPartition(2, 34, 10, 24, 7);
        cte2.addPartition(3, 30, 9, 28, 8);
        cte2.addPartition(4, 27, 8, 31, 9);
        cte2.addPartition(5, 24, 7, 34, 10);
        cte2.addPartition(6, 20, 6, 38, 11);

        // gsrn-96
        gsrn96 = new CodingTable(
            "gsrn-96", EpcGrammar.GSRN_TAG_URN);
        gsrn96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x2d));
        gsrn96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        gsrn96.addColumn(
            new NumericPartitionColumn("GSRN", 61, 1, cte2));
        gsrn96.addColumn(
            new ConstantColumn("(Reserved)", 24, (byte)0x00));
        schemes.put(gsrn96.getScheme(), gsrn96);

        // GS1 Company Prefix + Document Type partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Document Type");
        // Same numbers as the location partition rows, so the 44-bit field matches the GLN layout.
        cte2.addPartition(0, 40, 12, 1, 0);
        cte2.addPartition(1, 37, 11, 4, 1);
        cte2.addPartition(2, 34, 10, 7, 2);
        cte2.addPartition(3, 30, 9, 11, 3);
        cte2.addPartition(4, 27, 8, 14, 4);
        cte2.addPartition(5, 24, 7, 17, 5);
        cte2.addPartition(6, 20, 6, 21, 6);

        // gdti-96
        String gdti = EpcGrammar.GDTI_TAG_URN;
        // gdti-96 totals 8 + 3 + 44 + 41 = 96 and gdti-113 totals 8 + 3 + 44 + 58 = 113.
        gdti96 = new CodingTable(
            "gdti-96", gdti);
        gdti96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x2c));
        gdti96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        gdti96.addColumn(
            new NumericPartitionColumn("GDTI", 44, 1, cte2));
        gdti96.addColumn(
            new IntegerColumn("Serial", 41, 2));
        schemes.put(gdti96.getScheme(), gdti96);

        // gdti-113
        gdti113 = new CodingTable(
            "gdti-113", gdti);
        gdti113.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x3a));
        gdti113.addColumn(
            new IntegerColumn("Filter", 3, 0));
        gdti113.addColumn(
            new NumericPartitionColumn("GDTI", 44, 1, cte2));
        gdti113.addColumn(
            new NumericStringColumn("Serial", 58, 2));
        schemes.put(gdti113.getScheme(), gdti113);

        // usdod-96
        usdod96 = new CodingTable(
            "usdod-96", EpcGrammar.USDOD_TAG_URN);
        // Unlike the others, the filter here is 4 bits; the ASCII CAGE/DoDAAC column is 6
        // characters of 8 bits, 48 bits, so 8 + 4 + 48 + 36 = 96.
        usdod96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x2f));
        usdod96.addColumn(
            new IntegerColumn("Filter", 4, 0));
        usdod96.addColumn(
            new CageDodaacAsciiColumn("CAGE/DoDAAC", 1));
        usdod96.addColumn(
            new IntegerColumn("Serial Number", 36, 2));
        schemes.put(usdod96.getScheme(), usdod96);

        // adi-var
        adiVar = new CodingTable(
            "adi-var", EpcGrammar.ADI_TAG_URN);
        // The 6-bit filter and the alphanumeric CAGE/DoDAAC column (6 characters of 6 bits, 36
        // bits) come before two variable-length string columns at URI indexes 2 and 3.
        adiVar.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x3b));
        adiVar.addColumn(
            new IntegerColumn("Filter", 6, 0));
        adiVar.addColumn(
            new CageDodaacAlphanumericColumn("CAGE/DoDAAC", 1));
        adiVar.addColumn(
            new VariableString6BitColumn(
                "Part Number", 2, EpcGrammar.ADI_CHARS, 0, 20));
        adiVar.addColumn(
            new VariableString6BitColumn(
                "Serial Number", 3, EpcGrammar.ADI_VARIANT, 1, 20));
        schemes.put(adiVar.getScheme(), adiVar);

        // GS1 Company Prefix + Component/Part Reference partitioning
        cte2 = new CodingTable2("GS1 Company Prefix", "Component/Part Reference");
        // Second plus fourth arguments make 51, and the 54-bit column is 3 bits wider; 8 + 3 + 54
        // + 31 = 96.
        cte2.addPartition(0, 40, 12, 11, 3);
        cte2.addPartition(1, 37, 11, 14, 4);
        cte2.addPartition(2, 34, 10, 17, 5);
        cte2.addPartition(3, 30, 9, 21, 6);
        cte2.addPartition(4, 27, 8, 24, 7);
        cte2.addPartition(5, 24, 7, 27, 8);
        cte2.addPartition(6, 20, 6, 31, 9);

        // cpi-96
        cpi96 = new CodingTable(
            "cpi-96", EpcGrammar.CPI_TAG_URN);
        cpi96.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x3c));
        cpi96.addColumn(
            new IntegerColumn("Filter", 3, 0));
        cpi96.addColumn(
            new UnpaddedPartitionColumn("cpi", 54, 1, cte2));
        cpi96.addColumn(
            new IntegerColumn("Serial", 31, 2));
        schemes.put(cpi96.getScheme(), cpi96);

        // GS1 Company Prefix + Component/Part Reference partitioning (cpi-var)
        cte2 = new CodingTable2(
            "GS1 Company Prefix",
            "Component/Part Reference");
        // The fourth argument steps by 6 per row here rather than the 3 or 4 seen in the
        // fixed-width tables.
        cte2.addPartition(0, 40, 12, 114, 18);
        cte2.addPartition(1, 37, 11, 120, 19);
        cte2.addPartition(2, 34, 10, 126, 20);
        cte2.addPartition(3, 30, 9, 132, 21);
        cte2.addPartition(4, 27, 8, 138, 22);
        cte2.addPartition(5, 24, 7, 144, 23);
        cte2.addPartition(6, 20, 6, 150, 24);

        // cpi-var
        cpiVar = new CodingTable(
            "cpi-var", EpcGrammar.CPI_TAG_URN);
        cpiVar.addColumn(
            new ConstantColumn("EPC Header", 8, (byte)0x3d));
        cpiVar.addColumn(
            new IntegerColumn("Filter", 3, 0));
        cpiVar.addColumn(
            new VariableString6BitPartitionColumn("cpi", 1, cte2, 1));
        cpiVar.addColumn(
            new IntegerColumn("Serial", 40, 2));
        schemes.put(cpiVar.getScheme(), cpiVar);

        // Each index must equal the byte written by that table's first ConstantColumn; otherwise
        // decoding would select a table whose header column then throws. Unassigned slots such as
        // 0x2e stay null, which EpcDecoder reports as an unknown header.
        headers[0x2c] = gdti96;
        headers[0x2d] = gsrn96;
        headers[0x2f] = usdod96;
        headers[0x30] = sgtin96;
        headers[0x31] = sscc96;
        headers[0x32] = sgln96;
        headers[0x33] = grai96;
        headers[0x34] = giai96;
        headers[0x35] = gid96;
        headers[0x36] = sgtin198;
        headers[0x37] = grai170;
        headers[0x38] = giai202;
        headers[0x39] = sgln195;
        headers[0x3a] = gdti113;
        headers[0x3b] = adiVar;
        headers[0x3c] = cpi96;
        headers[0x3d] = cpiVar;
    }


    /**
     * Return the coding table based on EPC header value.
     * @param value header value
     * @return the coding table, or null if value is invalid.
     */
    public CodingTable getSchemeByHeader(byte value)
    {
        // Mask to convert the signed byte to an unsigned index.
        return headers[value & 0xff];
    }

    /**
     * Return the CodingTable object corresponding to the given scheme
     * name.
     * @param name scheme name, e.g., "sgtin-96"
     * @return the coding table.
     */
    public CodingTable getSchemeByName(String name)
    {
        // The cast is needed because the map is untyped; an unknown name returns null, which
        // EpcEncoder turns into an exception.
        return (CodingTable) schemes.get(name);
    }
}
