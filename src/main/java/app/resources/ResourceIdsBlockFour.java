/*
 * Holds a table of Android resource identifiers as static int fields that other code reads through
 * this class. The upper group holds fixed literal values, and each value's hexadecimal form
 * matches the digits in its field's name. The lower group copies its values out of R when the
 * class is first initialised. With no methods, the class has no behaviour and needs no order of
 * calls. Every field is public, static and not final, so any code can reassign one, and every
 * later reader then sees the new value.
 */
package app.resources;

/**
 * Declared abstract with no constructor or methods, so it cannot be instantiated and serves only
 * as a holder whose static fields are reached through the class name.
 */
public abstract class ResourceIdsBlockFour {

    /**
     * Each literal here equals the hexadecimal number in its field's name, read as an int:
     * 0x7f110000 is 127·2^24 + 0x11·2^16 = 2130706432 + 1114112 = 2131820544. The fields are not
     * final, so they are not compile-time constants: they are read at run time and cannot be used
     * as case labels in a switch.
     */
    public static int id7f110000 = 2131820544;
    /**
     * The value jumps by eleven from the previous field, from 2131820544 to 2131820555, and from
     * here rises by exactly one per field. Code that derives one identifier from another by adding
     * or subtracting must not step across that jump.
     */
    public static int id7f11000b = 2131820555;
    public static int id7f11000c = 2131820556;
    public static int id7f11000d = 2131820557;
    public static int id7f11000e = 2131820558;
    public static int id7f11000f = 2131820559;
    public static int id7f110010 = 2131820560;
    public static int id7f110011 = 2131820561;
    public static int id7f110012 = 2131820562;
    public static int id7f110013 = 2131820563;
    public static int id7f110014 = 2131820564;
    public static int id7f110015 = 2131820565;
    public static int id7f110016 = 2131820566;
    public static int id7f110017 = 2131820567;
    public static int id7f110018 = 2131820568;
    public static int id7f110019 = 2131820569;
    public static int id7f11001a = 2131820570;
    public static int id7f11001b = 2131820571;
    public static int id7f11001c = 2131820572;
    public static int id7f11001d = 2131820573;
    public static int id7f11001e = 2131820574;
    public static int id7f11001f = 2131820575;
    public static int id7f110020 = 2131820576;
    public static int id7f110021 = 2131820577;
    public static int id7f110022 = 2131820578;
    public static int id7f110023 = 2131820579;
    public static int id7f110024 = 2131820580;
    public static int id7f110025 = 2131820581;
    public static int id7f110026 = 2131820582;
    public static int id7f110027 = 2131820583;
    public static int id7f110028 = 2131820584;
    public static int id7f110029 = 2131820585;
    public static int id7f11002a = 2131820586;
    public static int id7f11002b = 2131820587;
    public static int id7f11002c = 2131820588;
    public static int id7f11002d = 2131820589;
    public static int id7f11002e = 2131820590;
    public static int id7f11002f = 2131820591;
    public static int id7f110030 = 2131820592;
    public static int id7f110031 = 2131820593;
    public static int id7f110032 = 2131820594;
    public static int id7f110033 = 2131820595;
    public static int id7f110034 = 2131820596;
    public static int id7f110035 = 2131820597;
    public static int id7f110036 = 2131820598;
    public static int id7f110037 = 2131820599;
    public static int id7f110038 = 2131820600;
    public static int id7f110039 = 2131820601;
    public static int id7f11003a = 2131820602;
    public static int id7f11003b = 2131820603;
    public static int id7f11003c = 2131820604;
    public static int id7f11003d = 2131820605;
    public static int id7f11003e = 2131820606;
    public static int id7f11003f = 2131820607;
    public static int id7f110040 = 2131820608;
    public static int id7f110041 = 2131820609;
    public static int id7f110042 = 2131820610;
    public static int id7f110043 = 2131820611;
    public static int id7f110044 = 2131820612;
    public static int id7f110045 = 2131820613;
    public static int id7f110046 = 2131820614;
    public static int id7f110047 = 2131820615;
    public static int id7f110048 = 2131820616;
    public static int id7f110049 = 2131820617;
    public static int id7f11004a = 2131820618;
    public static int id7f11004b = 2131820619;
    public static int id7f11004c = 2131820620;
    public static int id7f11004d = 2131820621;
    public static int id7f11004e = 2131820622;
    public static int id7f11004f = 2131820623;
    public static int id7f110050 = 2131820624;
    public static int id7f110051 = 2131820625;
    public static int id7f110052 = 2131820626;
    public static int id7f110053 = 2131820627;
    public static int id7f110054 = 2131820628;
    public static int id7f110055 = 2131820629;
    public static int id7f110056 = 2131820630;
    public static int id7f110057 = 2131820631;
    public static int id7f110058 = 2131820632;
    public static int id7f110059 = 2131820633;
    public static int id7f11005a = 2131820634;
    public static int id7f11005b = 2131820635;
    public static int id7f11005c = 2131820636;
    public static int id7f11005d = 2131820637;
    public static int id7f11005e = 2131820638;
    public static int id7f11005f = 2131820639;
    public static int id7f110060 = 2131820640;
    public static int id7f110061 = 2131820641;
    public static int id7f110062 = 2131820642;
    public static int id7f110063 = 2131820643;
    public static int id7f110064 = 2131820644;
    public static int id7f110065 = 2131820645;
    public static int id7f110066 = 2131820646;
    public static int id7f110067 = 2131820647;
    public static int id7f110068 = 2131820648;
    public static int id7f110069 = 2131820649;
    public static int id7f11006a = 2131820650;
    public static int id7f11006b = 2131820651;
    public static int id7f11006c = 2131820652;
    public static int id7f11006d = 2131820653;
    public static int id7f11006e = 2131820654;
    public static int id7f11006f = 2131820655;
    public static int id7f110070 = 2131820656;
    public static int id7f110071 = 2131820657;
    public static int id7f110072 = 2131820658;
    public static int id7f110073 = 2131820659;
    public static int id7f110074 = 2131820660;
    public static int id7f110075 = 2131820661;
    public static int id7f110076 = 2131820662;
    public static int id7f110077 = 2131820663;
    public static int id7f110078 = 2131820664;
    public static int id7f110079 = 2131820665;
    public static int id7f11007a = 2131820666;
    public static int id7f11007b = 2131820667;
    public static int id7f11007c = 2131820668;
    public static int id7f11007d = 2131820669;
    public static int id7f11007e = 2131820670;
    public static int id7f11007f = 2131820671;
    public static int id7f110080 = 2131820672;
    public static int id7f110081 = 2131820673;
    public static int id7f110082 = 2131820674;
    public static int id7f110083 = 2131820675;
    public static int id7f110084 = 2131820676;
    public static int id7f110085 = 2131820677;
    public static int id7f110086 = 2131820678;
    public static int id7f110087 = 2131820679;
    public static int id7f110088 = 2131820680;
    public static int id7f110089 = 2131820681;
    public static int id7f11008a = 2131820682;
    public static int id7f11008b = 2131820683;
    public static int id7f11008c = 2131820684;
    public static int id7f11008d = 2131820685;
    public static int id7f11008e = 2131820686;
    public static int id7f11008f = 2131820687;
    public static int id7f110090 = 2131820688;
    public static int id7f110091 = 2131820689;
    /**
     * Last literal, 0x7f110092 = 2131820690, which closes the run that began at 2131820555:
     * 2131820690 − 2131820555 + 1 gives 136 consecutive values, one per field.
     */
    public static int id7f110092 = 2131820690;

    // Named fields, initialised from the generated R class.
    public static int INSTANCE = R.raw.dwprofile_dravavex;
    /**
     * Unlike the literals above, these named fields take their values from R during class
     * initialisation, so they follow whatever identifiers R holds rather than a fixed number. This
     * field and the two after it read from R.raw, the same group that INSTANCE just above reads
     * from. Despite its name, INSTANCE is one such int and not an object of this class.
     */
    public static int firmwareIdHand2 = R.raw.firmware_id_hand2;
    public static int firmwareZebraRfd4030 = R.raw.firmware_zebra_rfd4030;
    /**
     * Being non-final copies, these fields keep the value read from R at initialisation unless
     * some code assigns them again later.
     */
    public static int firmwareZebraRfd8500 = R.raw.firmware_zebra_rfd8500;
}
