package app.resources;

/**
 * The class is abstract and has only public static int fields, one per id. Each field name is "id"
 * followed by the field's own value written as eight hex digits. Nothing checks this, so a name
 * and its value must be edited together or they drift apart silently.
 */
public abstract class ResourceIdsBlockOne {

    /**
     * Example of the name-to-value rule: 0x7f0d001c = 0x7f0d0000 + 0x1c = 2131558400 + 28 =
     * 2131558428. Every value in this class shares the upper half 0x7f0d, so it lies between
     * 2131558400 and 2131623935 (0x7f0dffff), and only the low 16 bits vary.
     */
    public static int id7f0d001c = 2131558428;
    public static int id7f0d001d = 2131558429;
    public static int id7f0d001e = 2131558430;
    public static int id7f0d001f = 2131558431;
    public static int id7f0d0020 = 2131558432;
    public static int id7f0d0021 = 2131558433;
    public static int id7f0d0022 = 2131558434;
    public static int id7f0d0023 = 2131558435;
    public static int id7f0d0024 = 2131558436;
    public static int id7f0d0025 = 2131558437;
    public static int id7f0d0026 = 2131558438;
    /**
     * Entry numbers skip 0x27 to 0x29 here, so the values are not contiguous. An id cannot be
     * reached by adding an offset to a neighbour or to the first field. No field in this class
     * holds 2131558439 to 2131558441.
     */
    public static int id7f0d002a = 2131558442;
    public static int id7f0d002b = 2131558443;
    public static int id7f0d002c = 2131558444;
    public static int id7f0d002d = 2131558445;
    public static int id7f0d002e = 2131558446;
    public static int id7f0d002f = 2131558447;
    public static int id7f0d0030 = 2131558448;
    public static int id7f0d0031 = 2131558449;
    public static int id7f0d0032 = 2131558450;
    public static int id7f0d0033 = 2131558451;
    public static int id7f0d0034 = 2131558452;
    public static int id7f0d0035 = 2131558453;
    public static int id7f0d0036 = 2131558454;
    public static int id7f0d0037 = 2131558455;
    public static int id7f0d0038 = 2131558456;
    public static int id7f0d0039 = 2131558457;
    public static int id7f0d003a = 2131558458;
    public static int id7f0d003b = 2131558459;
    public static int id7f0d003c = 2131558460;
    public static int id7f0d003d = 2131558461;
    public static int id7f0d003e = 2131558462;
    public static int id7f0d003f = 2131558463;
    public static int id7f0d0040 = 2131558464;
    public static int id7f0d0041 = 2131558465;
    /**
     * The next jump goes from 0x41 to 0x52 (2131558465 to 2131558482), which leaves sixteen entry
     * numbers with no field.
     */
    public static int id7f0d0052 = 2131558482;
    public static int id7f0d0053 = 2131558483;
    public static int id7f0d0054 = 2131558484;
    public static int id7f0d0055 = 2131558485;
    public static int id7f0d0056 = 2131558486;
    public static int id7f0d0057 = 2131558487;
    public static int id7f0d0058 = 2131558488;
    public static int id7f0d0059 = 2131558489;
    public static int id7f0d005a = 2131558490;
    public static int id7f0d005b = 2131558491;
    public static int id7f0d005c = 2131558492;
    public static int id7f0d005d = 2131558493;
    public static int id7f0d005e = 2131558494;
    public static int id7f0d005f = 2131558495;
    public static int id7f0d0060 = 2131558496;
    public static int id7f0d0061 = 2131558497;
    public static int id7f0d0062 = 2131558498;
    public static int id7f0d0063 = 2131558499;
    public static int id7f0d0064 = 2131558500;
    public static int id7f0d0065 = 2131558501;
    public static int id7f0d0066 = 2131558502;
    public static int id7f0d0067 = 2131558503;
    public static int id7f0d0068 = 2131558504;
    public static int id7f0d0069 = 2131558505;
    public static int id7f0d006a = 2131558506;
    public static int id7f0d006b = 2131558507;
    public static int id7f0d006c = 2131558508;
    public static int id7f0d006d = 2131558509;
    public static int id7f0d006e = 2131558510;
    public static int id7f0d006f = 2131558511;
    public static int id7f0d0070 = 2131558512;
    public static int id7f0d0071 = 2131558513;
    public static int id7f0d0072 = 2131558514;
    public static int id7f0d0073 = 2131558515;
    public static int id7f0d0074 = 2131558516;
    public static int id7f0d0075 = 2131558517;
    public static int id7f0d0076 = 2131558518;
    public static int id7f0d0077 = 2131558519;
    public static int id7f0d0078 = 2131558520;
    public static int id7f0d0079 = 2131558521;
    public static int id7f0d007a = 2131558522;
    public static int id7f0d007b = 2131558523;
    public static int id7f0d007c = 2131558524;
    public static int id7f0d007d = 2131558525;
    /**
     * 0x7e (2131558526) has no field, and the run resumes at 0x7f.
     */
    public static int id7f0d007f = 2131558527;
    public static int id7f0d0080 = 2131558528;
    public static int id7f0d0081 = 2131558529;
    public static int id7f0d0082 = 2131558530;
    public static int id7f0d0083 = 2131558531;
    public static int id7f0d0084 = 2131558532;
    /**
     * 0x85 is skipped, as are 0x89 and 0x95 further down. Each single gap moves every later value
     * one further from its place in the list.
     */
    public static int id7f0d0086 = 2131558534;
    public static int id7f0d0087 = 2131558535;
    public static int id7f0d0088 = 2131558536;
    public static int id7f0d008a = 2131558538;
    public static int id7f0d008b = 2131558539;
    public static int id7f0d008c = 2131558540;
    public static int id7f0d008d = 2131558541;
    public static int id7f0d008e = 2131558542;
    public static int id7f0d008f = 2131558543;
    public static int id7f0d0090 = 2131558544;
    public static int id7f0d0091 = 2131558545;
    public static int id7f0d0092 = 2131558546;
    public static int id7f0d0093 = 2131558547;
    public static int id7f0d0094 = 2131558548;
    public static int id7f0d0096 = 2131558550;
    public static int id7f0d0097 = 2131558551;
    public static int id7f0d0098 = 2131558552;
    public static int id7f0d0099 = 2131558553;
    public static int id7f0d009a = 2131558554;
    public static int id7f0d009b = 2131558555;
    public static int id7f0d009c = 2131558556;
    public static int id7f0d009d = 2131558557;
    public static int id7f0d009e = 2131558558;
    public static int id7f0d009f = 2131558559;
    public static int id7f0d00a0 = 2131558560;
    public static int id7f0d00a1 = 2131558561;
    public static int id7f0d00a2 = 2131558562;
    public static int id7f0d00a3 = 2131558563;
    public static int id7f0d00a4 = 2131558564;
    public static int id7f0d00a5 = 2131558565;
    public static int id7f0d00a6 = 2131558566;
    public static int id7f0d00a7 = 2131558567;
    public static int id7f0d00a8 = 2131558568;
    /**
     * 0xa9 to 0xab have no field.
     */
    public static int id7f0d00ac = 2131558572;
    public static int id7f0d00ad = 2131558573;
    public static int id7f0d00ae = 2131558574;
    public static int id7f0d00af = 2131558575;
    public static int id7f0d00b0 = 2131558576;
    public static int id7f0d00b1 = 2131558577;
    public static int id7f0d00b2 = 2131558578;
    public static int id7f0d00b3 = 2131558579;
    public static int id7f0d00b4 = 2131558580;
    public static int id7f0d00b5 = 2131558581;
    public static int id7f0d00b6 = 2131558582;
    public static int id7f0d00b7 = 2131558583;
    /**
     * Entries 0xb8 to 0xbc have no field, and neither do 0xbf to 0xcc after the next pair.
     */
    public static int id7f0d00bd = 2131558589;
    public static int id7f0d00be = 2131558590;
    public static int id7f0d00cd = 2131558605;
    public static int id7f0d00ce = 2131558606;
    public static int id7f0d00cf = 2131558607;
    public static int id7f0d00d0 = 2131558608;
    public static int id7f0d00d1 = 2131558609;
    public static int id7f0d00d2 = 2131558610;
    public static int id7f0d00d3 = 2131558611;
    public static int id7f0d00d4 = 2131558612;
    /**
     * This is the largest gap in the class: from 0xd4 (2131558612) straight to 0x104 (2131558660),
     * 47 entry numbers with no field.
     */
    public static int id7f0d0104 = 2131558660;
    public static int id7f0d0105 = 2131558661;
    public static int id7f0d0106 = 2131558662;
    public static int id7f0d0107 = 2131558663;
    public static int id7f0d0108 = 2131558664;
    public static int id7f0d0109 = 2131558665;
    public static int id7f0d010a = 2131558666;
    public static int id7f0d010b = 2131558667;
    public static int id7f0d010c = 2131558668;
    public static int id7f0d010d = 2131558669;
    public static int id7f0d010e = 2131558670;
    public static int id7f0d010f = 2131558671;
    public static int id7f0d0110 = 2131558672;
    public static int id7f0d0111 = 2131558673;
    public static int id7f0d0112 = 2131558674;
    public static int id7f0d0113 = 2131558675;
    public static int id7f0d0114 = 2131558676;
    public static int id7f0d0115 = 2131558677;
    public static int id7f0d0116 = 2131558678;
    public static int id7f0d0117 = 2131558679;
    public static int id7f0d0118 = 2131558680;
    public static int id7f0d0119 = 2131558681;
    /**
     * 0x11a to 0x129 are skipped. From 0x12a the run is unbroken up to 0x181.
     */
    public static int id7f0d012a = 2131558698;
    public static int id7f0d012b = 2131558699;
    public static int id7f0d012c = 2131558700;
    public static int id7f0d012d = 2131558701;
    public static int id7f0d012e = 2131558702;
    public static int id7f0d012f = 2131558703;
    public static int id7f0d0130 = 2131558704;
    public static int id7f0d0131 = 2131558705;
    public static int id7f0d0132 = 2131558706;
    public static int id7f0d0133 = 2131558707;
    public static int id7f0d0134 = 2131558708;
    public static int id7f0d0135 = 2131558709;
    public static int id7f0d0136 = 2131558710;
    public static int id7f0d0137 = 2131558711;
    public static int id7f0d0138 = 2131558712;
    public static int id7f0d0139 = 2131558713;
    public static int id7f0d013a = 2131558714;
    public static int id7f0d013b = 2131558715;
    public static int id7f0d013c = 2131558716;
    public static int id7f0d013d = 2131558717;
    public static int id7f0d013e = 2131558718;
    public static int id7f0d013f = 2131558719;
    public static int id7f0d0140 = 2131558720;
    public static int id7f0d0141 = 2131558721;
    public static int id7f0d0142 = 2131558722;
    public static int id7f0d0143 = 2131558723;
    public static int id7f0d0144 = 2131558724;
    public static int id7f0d0145 = 2131558725;
    public static int id7f0d0146 = 2131558726;
    public static int id7f0d0147 = 2131558727;
    public static int id7f0d0148 = 2131558728;
    public static int id7f0d0149 = 2131558729;
    public static int id7f0d014a = 2131558730;
    public static int id7f0d014b = 2131558731;
    public static int id7f0d014c = 2131558732;
    public static int id7f0d014d = 2131558733;
    public static int id7f0d014e = 2131558734;
    public static int id7f0d014f = 2131558735;
    public static int id7f0d0150 = 2131558736;
    public static int id7f0d0151 = 2131558737;
    public static int id7f0d0152 = 2131558738;
    public static int id7f0d0153 = 2131558739;
    public static int id7f0d0154 = 2131558740;
    public static int id7f0d0155 = 2131558741;
    public static int id7f0d0156 = 2131558742;
    public static int id7f0d0157 = 2131558743;
    public static int id7f0d0158 = 2131558744;
    public static int id7f0d0159 = 2131558745;
    public static int id7f0d015a = 2131558746;
    public static int id7f0d015b = 2131558747;
    public static int id7f0d015c = 2131558748;
    public static int id7f0d015d = 2131558749;
    public static int id7f0d015e = 2131558750;
    public static int id7f0d015f = 2131558751;
    public static int id7f0d0160 = 2131558752;
    public static int id7f0d0161 = 2131558753;
    public static int id7f0d0162 = 2131558754;
    public static int id7f0d0163 = 2131558755;
    public static int id7f0d0164 = 2131558756;
    public static int id7f0d0165 = 2131558757;
    public static int id7f0d0166 = 2131558758;
    public static int id7f0d0167 = 2131558759;
    public static int id7f0d0168 = 2131558760;
    public static int id7f0d0169 = 2131558761;
    public static int id7f0d016a = 2131558762;
    public static int id7f0d016b = 2131558763;
    public static int id7f0d016c = 2131558764;
    public static int id7f0d016d = 2131558765;
    public static int id7f0d016e = 2131558766;
    public static int id7f0d016f = 2131558767;
    public static int id7f0d0170 = 2131558768;
    public static int id7f0d0171 = 2131558769;
    public static int id7f0d0172 = 2131558770;
    public static int id7f0d0173 = 2131558771;
    public static int id7f0d0174 = 2131558772;
    public static int id7f0d0175 = 2131558773;
    public static int id7f0d0176 = 2131558774;
    public static int id7f0d0177 = 2131558775;
    public static int id7f0d0178 = 2131558776;
    public static int id7f0d0179 = 2131558777;
    public static int id7f0d017a = 2131558778;
    public static int id7f0d017b = 2131558779;
    public static int id7f0d017c = 2131558780;
    public static int id7f0d017d = 2131558781;
    public static int id7f0d017e = 2131558782;
    public static int id7f0d017f = 2131558783;
    public static int id7f0d0180 = 2131558784;
    public static int id7f0d0181 = 2131558785;
    /**
     * 0x182 to 0x184 are skipped. Entry numbers past 0xff still sit in the low 16 bits: 0x185 =
     * 389, so the value is 2131558400 + 389 = 2131558789.
     */
    public static int id7f0d0185 = 2131558789;
    public static int id7f0d0186 = 2131558790;
    public static int id7f0d0187 = 2131558791;
    public static int id7f0d0188 = 2131558792;
    public static int id7f0d0189 = 2131558793;
    public static int id7f0d018a = 2131558794;
    public static int id7f0d018b = 2131558795;
    public static int id7f0d018c = 2131558796;
    public static int id7f0d018d = 2131558797;
    public static int id7f0d018e = 2131558798;
    public static int id7f0d018f = 2131558799;
    public static int id7f0d0190 = 2131558800;
    public static int id7f0d0191 = 2131558801;
    public static int id7f0d0192 = 2131558802;
    public static int id7f0d0193 = 2131558803;
    public static int id7f0d0194 = 2131558804;
    public static int id7f0d0195 = 2131558805;
    public static int id7f0d0196 = 2131558806;
    public static int id7f0d0197 = 2131558807;
    public static int id7f0d0198 = 2131558808;
    public static int id7f0d0199 = 2131558809;
    public static int id7f0d019a = 2131558810;
    public static int id7f0d019b = 2131558811;
    public static int id7f0d019c = 2131558812;
    public static int id7f0d019d = 2131558813;
    public static int id7f0d019e = 2131558814;
    public static int id7f0d019f = 2131558815;
    public static int id7f0d01a0 = 2131558816;
    public static int id7f0d01a1 = 2131558817;
    public static int id7f0d01a2 = 2131558818;
    public static int id7f0d01a3 = 2131558819;
    public static int id7f0d01a4 = 2131558820;
    public static int id7f0d01a5 = 2131558821;
    public static int id7f0d01a6 = 2131558822;
    public static int id7f0d01a7 = 2131558823;
    public static int id7f0d01a8 = 2131558824;
    public static int id7f0d01a9 = 2131558825;
    public static int id7f0d01aa = 2131558826;
    public static int id7f0d01ab = 2131558827;
    public static int id7f0d01ac = 2131558828;
    public static int id7f0d01ad = 2131558829;
    public static int id7f0d01ae = 2131558830;
    public static int id7f0d01af = 2131558831;
    public static int id7f0d01b0 = 2131558832;
    public static int id7f0d01b1 = 2131558833;
    public static int id7f0d01b2 = 2131558834;
    public static int id7f0d01b3 = 2131558835;
    public static int id7f0d01b4 = 2131558836;
    public static int id7f0d01b5 = 2131558837;
    public static int id7f0d01b6 = 2131558838;
    public static int id7f0d01b7 = 2131558839;
    public static int id7f0d01b8 = 2131558840;
    public static int id7f0d01b9 = 2131558841;
    public static int id7f0d01ba = 2131558842;
    public static int id7f0d01bb = 2131558843;
    public static int id7f0d01bc = 2131558844;
    public static int id7f0d01bd = 2131558845;
    public static int id7f0d01be = 2131558846;
    public static int id7f0d01bf = 2131558847;
    public static int id7f0d01c0 = 2131558848;
    public static int id7f0d01c1 = 2131558849;
    public static int id7f0d01c2 = 2131558850;
    public static int id7f0d01c3 = 2131558851;
    public static int id7f0d01c4 = 2131558852;
    public static int id7f0d01c5 = 2131558853;
    public static int id7f0d01c6 = 2131558854;
    public static int id7f0d01c7 = 2131558855;
    public static int id7f0d01c8 = 2131558856;
    public static int id7f0d01c9 = 2131558857;
    public static int id7f0d01ca = 2131558858;
    public static int id7f0d01cb = 2131558859;
    public static int id7f0d01cc = 2131558860;
    public static int id7f0d01cd = 2131558861;
    /**
     * 0x1ce has no field. After this, 0x20e is the only other gap before the end of the class.
     */
    public static int id7f0d01cf = 2131558863;
    public static int id7f0d01d0 = 2131558864;
    public static int id7f0d01d1 = 2131558865;
    public static int id7f0d01d2 = 2131558866;
    public static int id7f0d01d3 = 2131558867;
    public static int id7f0d01d4 = 2131558868;
    public static int id7f0d01d5 = 2131558869;
    public static int id7f0d01d6 = 2131558870;
    public static int id7f0d01d7 = 2131558871;
    public static int id7f0d01d8 = 2131558872;
    public static int id7f0d01d9 = 2131558873;
    public static int id7f0d01da = 2131558874;
    public static int id7f0d01db = 2131558875;
    public static int id7f0d01dc = 2131558876;
    public static int id7f0d01dd = 2131558877;
    public static int id7f0d01de = 2131558878;
    public static int id7f0d01df = 2131558879;
    public static int id7f0d01e0 = 2131558880;
    public static int id7f0d01e1 = 2131558881;
    public static int id7f0d01e2 = 2131558882;
    public static int id7f0d01e3 = 2131558883;
    public static int id7f0d01e4 = 2131558884;
    public static int id7f0d01e5 = 2131558885;
    public static int id7f0d01e6 = 2131558886;
    public static int id7f0d01e7 = 2131558887;
    public static int id7f0d01e8 = 2131558888;
    public static int id7f0d01e9 = 2131558889;
    public static int id7f0d01ea = 2131558890;
    public static int id7f0d01eb = 2131558891;
    public static int id7f0d01ec = 2131558892;
    public static int id7f0d01ed = 2131558893;
    public static int id7f0d01ee = 2131558894;
    public static int id7f0d01ef = 2131558895;
    public static int id7f0d01f0 = 2131558896;
    public static int id7f0d01f1 = 2131558897;
    public static int id7f0d01f2 = 2131558898;
    public static int id7f0d01f3 = 2131558899;
    public static int id7f0d01f4 = 2131558900;
    public static int id7f0d01f5 = 2131558901;
    public static int id7f0d01f6 = 2131558902;
    public static int id7f0d01f7 = 2131558903;
    public static int id7f0d01f8 = 2131558904;
    public static int id7f0d01f9 = 2131558905;
    public static int id7f0d01fa = 2131558906;
    public static int id7f0d01fb = 2131558907;
    public static int id7f0d01fc = 2131558908;
    public static int id7f0d01fd = 2131558909;
    public static int id7f0d01fe = 2131558910;
    public static int id7f0d01ff = 2131558911;
    public static int id7f0d0200 = 2131558912;
    public static int id7f0d0201 = 2131558913;
    public static int id7f0d0202 = 2131558914;
    public static int id7f0d0203 = 2131558915;
    public static int id7f0d0204 = 2131558916;
    public static int id7f0d0205 = 2131558917;
    public static int id7f0d0206 = 2131558918;
    public static int id7f0d0207 = 2131558919;
    public static int id7f0d0208 = 2131558920;
    public static int id7f0d0209 = 2131558921;
    public static int id7f0d020a = 2131558922;
    public static int id7f0d020b = 2131558923;
    public static int id7f0d020c = 2131558924;
    public static int id7f0d020d = 2131558925;
    /**
     * 0x20e (2131558926) is skipped. From 0x20f the run is unbroken to the last field.
     */
    public static int id7f0d020f = 2131558927;
    public static int id7f0d0210 = 2131558928;
    public static int id7f0d0211 = 2131558929;
    public static int id7f0d0212 = 2131558930;
    public static int id7f0d0213 = 2131558931;
    public static int id7f0d0214 = 2131558932;
    public static int id7f0d0215 = 2131558933;
    public static int id7f0d0216 = 2131558934;
    public static int id7f0d0217 = 2131558935;
    public static int id7f0d0218 = 2131558936;
    public static int id7f0d0219 = 2131558937;
    public static int id7f0d021a = 2131558938;
    public static int id7f0d021b = 2131558939;
    public static int id7f0d021c = 2131558940;
    public static int id7f0d021d = 2131558941;
    public static int id7f0d021e = 2131558942;
    public static int id7f0d021f = 2131558943;
    public static int id7f0d0220 = 2131558944;
    public static int id7f0d0221 = 2131558945;
    public static int id7f0d0222 = 2131558946;
    public static int id7f0d0223 = 2131558947;
    public static int id7f0d0224 = 2131558948;
    public static int id7f0d0225 = 2131558949;
    public static int id7f0d0226 = 2131558950;
    public static int id7f0d0227 = 2131558951;
    public static int id7f0d0228 = 2131558952;
    public static int id7f0d0229 = 2131558953;
    public static int id7f0d022a = 2131558954;
    public static int id7f0d022b = 2131558955;
    public static int id7f0d022c = 2131558956;
    public static int id7f0d022d = 2131558957;
    public static int id7f0d022e = 2131558958;
    public static int id7f0d022f = 2131558959;
    public static int id7f0d0230 = 2131558960;
    public static int id7f0d0231 = 2131558961;
    public static int id7f0d0232 = 2131558962;
    public static int id7f0d0233 = 2131558963;
    public static int id7f0d0234 = 2131558964;
    public static int id7f0d0235 = 2131558965;
    public static int id7f0d0236 = 2131558966;
    public static int id7f0d0237 = 2131558967;
    public static int id7f0d0238 = 2131558968;
    public static int id7f0d0239 = 2131558969;
    public static int id7f0d023a = 2131558970;
    public static int id7f0d023b = 2131558971;
    public static int id7f0d023c = 2131558972;
    public static int id7f0d023d = 2131558973;
    public static int id7f0d023e = 2131558974;
    public static int id7f0d023f = 2131558975;
    public static int id7f0d0240 = 2131558976;
    public static int id7f0d0241 = 2131558977;
    public static int id7f0d0242 = 2131558978;
    public static int id7f0d0243 = 2131558979;
    public static int id7f0d0244 = 2131558980;
    public static int id7f0d0245 = 2131558981;
    public static int id7f0d0246 = 2131558982;
    public static int id7f0d0247 = 2131558983;
    /**
     * This is the highest entry in the class: 0x248 = 584, giving 2131558400 + 584 = 2131558984. A
     * field added after it must carry the same hex value in both its name and its initializer.
     */
    public static int id7f0d0248 = 2131558984;

}
