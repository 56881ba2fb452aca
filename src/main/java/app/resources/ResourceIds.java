/*
 * Holds integer resource ids as static fields that other code reads by field name instead of by
 * number. Two kinds of field share the class. The first block assigns literal numbers under
 * letter-and-suffix names. The second copies ids out of the R class, mixing R.id view ids with
 * R.string text ids. There are no methods and no instance state: every field is static and
 * non-final, gets its value when the class is initialised in source order, and is then shared by
 * every reader in the process. Because every value is a plain int, only a field's initializer
 * shows what kind of resource it refers to.
 */
package app.resources;

/**
 * Abstract and holding only static members, so callers go through the class name and never need an
 * instance. No field is final, so none is a compile-time constant: these fields cannot be case
 * labels in a switch or annotation arguments, and a match has to be written as an if against the
 * field's current value.
 */
public abstract class ResourceIds {
    /**
     * Each literal from here through the uppercase Z group is fixed in this source text and does
     * not follow the R class, so it refers to the same resource only while that resource keeps the
     * same id. The fields are ordinary mutable statics without volatile, so a value assigned on
     * one thread is not guaranteed to be seen on another thread without separate synchronisation.
     * Code that only reads them avoids that question.
     */
    public static int resourceIdLowerA = 2131361806;
    /**
     * No shared offset links a bare field to its numbered siblings. resourceIdLowerA0 minus
     * resourceIdLowerA is 2131362001 - 2131361806 = 195, while resourceIdLowerB0 minus
     * resourceIdLowerB is 2131362004 - 2131361863 = 141. Each id therefore has to be read from its
     * own field and never computed from another.
     */
    public static int resourceIdLowerA0 = 2131362001;
    /**
     * resourceIdLowerA1 = 2131362151 is one more than resourceIdZ0 = 2131362150 further down,
     * which shows how each suffix column carries straight on from where the previous column's
     * uppercase letters stopped.
     */
    public static int resourceIdLowerA1 = 2131362151;
    public static int resourceIdLowerA2 = 2131362388;
    public static int resourceIdLowerA3 = 2131362530;
    public static int resourceIdLowerA4 = 2131362854;
    /**
     * Lowercase suffix 5 opens at 2131362979, one past resourceIdZ4 = 2131362978. A5 through N5
     * stay consecutive up to 2131362992, and then O5 skips to 2131362994.
     */
    public static int resourceIdLowerA5 = 2131362979;
    public static int resourceIdLowerA6 = 2131363184;
    public static int resourceIdLowerA7 = 2131363378;
    /**
     * Every lowercase group runs from the bare name through suffix 8, ten fields in all, while
     * each uppercase group stops at suffix 7, nine fields. resourceIdLowerA8 and its other
     * suffix-8 peers therefore have no uppercase counterpart.
     */
    public static int resourceIdLowerA8 = 2131363539;

    /**
     * Values rise when the fields are read suffix by suffix across all letters, not letter by
     * letter. The order is every bare lowercase name, then every bare uppercase name, then
     * lowercase 0 from A to Z, uppercase 0, lowercase 1, and so on up to lowercase 8. So
     * resourceIdLowerB = 2131361863 sits between the bare A and C values, while its own B0 =
     * 2131362004 lies above every bare name. Because that whole run is strictly increasing, no two
     * literal fields share a value.
     */
    public static int resourceIdLowerB = 2131361863;
    public static int resourceIdLowerB0 = 2131362004;
    public static int resourceIdLowerB1 = 2131362169;
    public static int resourceIdLowerB2 = 2131362389;
    public static int resourceIdLowerB3 = 2131362531;
    public static int resourceIdLowerB4 = 2131362858;
    public static int resourceIdLowerB5 = 2131362980;
    public static int resourceIdLowerB6 = 2131363185;
    public static int resourceIdLowerB7 = 2131363383;
    public static int resourceIdLowerB8 = 2131363541;

    /**
     * Neighbours in the bare column often differ by one, as B, C, D and E do from 2131361863 to
     * 2131361866. A gap between two letters is still normal and does not mean a field is absent.
     */
    public static int resourceIdLowerC = 2131361864;
    public static int resourceIdLowerC0 = 2131362005;
    public static int resourceIdLowerC1 = 2131362172;
    public static int resourceIdLowerC2 = 2131362390;
    public static int resourceIdLowerC3 = 2131362545;
    public static int resourceIdLowerC4 = 2131362859;
    public static int resourceIdLowerC5 = 2131362981;
    public static int resourceIdLowerC6 = 2131363187;
    public static int resourceIdLowerC7 = 2131363385;
    public static int resourceIdLowerC8 = 2131363542;

    public static int resourceIdLowerD = 2131361865;
    public static int resourceIdLowerD0 = 2131362006;
    public static int resourceIdLowerD1 = 2131362173;
    public static int resourceIdLowerD2 = 2131362394;
    public static int resourceIdLowerD3 = 2131362546;
    public static int resourceIdLowerD4 = 2131362868;
    public static int resourceIdLowerD5 = 2131362982;
    public static int resourceIdLowerD6 = 2131363194;
    public static int resourceIdLowerD7 = 2131363387;
    public static int resourceIdLowerD8 = 2131363545;

    public static int resourceIdLowerE = 2131361866;
    public static int resourceIdLowerE0 = 2131362007;
    public static int resourceIdLowerE1 = 2131362188;
    public static int resourceIdLowerE2 = 2131362396;
    public static int resourceIdLowerE3 = 2131362547;
    public static int resourceIdLowerE4 = 2131362877;
    public static int resourceIdLowerE5 = 2131362983;
    public static int resourceIdLowerE6 = 2131363203;
    public static int resourceIdLowerE7 = 2131363389;
    public static int resourceIdLowerE8 = 2131363553;

    /**
     * The bare column skips a value here: resourceIdLowerE is 2131361866 and resourceIdLowerF is
     * 2131361868. The step from bare A to bare B, 2131361863 - 2131361806 = 57, is the widest in
     * the lowercase bare column.
     */
    public static int resourceIdLowerF = 2131361868;
    public static int resourceIdLowerF0 = 2131362008;
    public static int resourceIdLowerF1 = 2131362190;
    public static int resourceIdLowerF2 = 2131362397;
    public static int resourceIdLowerF3 = 2131362557;
    public static int resourceIdLowerF4 = 2131362878;
    public static int resourceIdLowerF5 = 2131362984;
    public static int resourceIdLowerF6 = 2131363205;
    public static int resourceIdLowerF7 = 2131363391;
    public static int resourceIdLowerF8 = 2131363557;

    public static int resourceIdLowerG = 2131361870;
    public static int resourceIdLowerG0 = 2131362012;
    public static int resourceIdLowerG1 = 2131362197;
    public static int resourceIdLowerG2 = 2131362398;
    public static int resourceIdLowerG3 = 2131362561;
    public static int resourceIdLowerG4 = 2131362880;
    public static int resourceIdLowerG5 = 2131362985;
    public static int resourceIdLowerG6 = 2131363209;
    public static int resourceIdLowerG7 = 2131363393;
    public static int resourceIdLowerG8 = 2131363565;

    public static int resourceIdLowerH = 2131361871;
    public static int resourceIdLowerH0 = 2131362013;
    public static int resourceIdLowerH1 = 2131362198;
    public static int resourceIdLowerH2 = 2131362399;
    public static int resourceIdLowerH3 = 2131362564;
    public static int resourceIdLowerH4 = 2131362882;
    public static int resourceIdLowerH5 = 2131362986;
    public static int resourceIdLowerH6 = 2131363214;
    public static int resourceIdLowerH7 = 2131363394;
    public static int resourceIdLowerH8 = 2131363567;

    public static int resourceIdLowerI = 2131361876;
    public static int resourceIdLowerI0 = 2131362014;
    public static int resourceIdLowerI1 = 2131362203;
    public static int resourceIdLowerI2 = 2131362400;
    public static int resourceIdLowerI3 = 2131362566;
    public static int resourceIdLowerI4 = 2131362892;
    public static int resourceIdLowerI5 = 2131362987;
    public static int resourceIdLowerI6 = 2131363218;
    public static int resourceIdLowerI7 = 2131363396;
    public static int resourceIdLowerI8 = 2131363568;

    public static int resourceIdLowerJ = 2131361879;
    public static int resourceIdLowerJ0 = 2131362015;
    public static int resourceIdLowerJ1 = 2131362205;
    public static int resourceIdLowerJ2 = 2131362401;
    public static int resourceIdLowerJ3 = 2131362568;
    public static int resourceIdLowerJ4 = 2131362894;
    public static int resourceIdLowerJ5 = 2131362988;
    public static int resourceIdLowerJ6 = 2131363221;
    public static int resourceIdLowerJ7 = 2131363397;
    public static int resourceIdLowerJ8 = 2131363580;

    public static int resourceIdLowerK = 2131361882;
    public static int resourceIdLowerK0 = 2131362019;
    public static int resourceIdLowerK1 = 2131362213;
    public static int resourceIdLowerK2 = 2131362403;
    public static int resourceIdLowerK3 = 2131362573;
    public static int resourceIdLowerK4 = 2131362895;
    public static int resourceIdLowerK5 = 2131362989;
    public static int resourceIdLowerK6 = 2131363223;
    public static int resourceIdLowerK7 = 2131363402;
    public static int resourceIdLowerK8 = 2131363581;

    public static int resourceIdLowerL = 2131361883;
    public static int resourceIdLowerL0 = 2131362021;
    public static int resourceIdLowerL1 = 2131362214;
    public static int resourceIdLowerL2 = 2131362406;
    public static int resourceIdLowerL3 = 2131362577;
    public static int resourceIdLowerL4 = 2131362901;
    public static int resourceIdLowerL5 = 2131362990;
    public static int resourceIdLowerL6 = 2131363225;
    public static int resourceIdLowerL7 = 2131363409;
    public static int resourceIdLowerL8 = 2131363582;

    public static int resourceIdLowerM = 2131361886;
    public static int resourceIdLowerM0 = 2131362024;
    public static int resourceIdLowerM1 = 2131362215;
    public static int resourceIdLowerM2 = 2131362411;
    public static int resourceIdLowerM3 = 2131362579;
    public static int resourceIdLowerM4 = 2131362905;
    public static int resourceIdLowerM5 = 2131362991;
    public static int resourceIdLowerM6 = 2131363226;
    public static int resourceIdLowerM7 = 2131363410;
    public static int resourceIdLowerM8 = 2131363583;

    public static int resourceIdLowerN = 2131361892;
    public static int resourceIdLowerN0 = 2131362028;
    public static int resourceIdLowerN1 = 2131362218;
    public static int resourceIdLowerN2 = 2131362412;
    public static int resourceIdLowerN3 = 2131362581;
    public static int resourceIdLowerN4 = 2131362907;
    public static int resourceIdLowerN5 = 2131362992;
    public static int resourceIdLowerN6 = 2131363229;
    public static int resourceIdLowerN7 = 2131363411;
    public static int resourceIdLowerN8 = 2131363584;

    public static int resourceIdLowerO = 2131361893;
    public static int resourceIdLowerO0 = 2131362031;
    public static int resourceIdLowerO1 = 2131362227;
    public static int resourceIdLowerO2 = 2131362416;
    public static int resourceIdLowerO3 = 2131362584;
    public static int resourceIdLowerO4 = 2131362913;
    public static int resourceIdLowerO5 = 2131362994;
    public static int resourceIdLowerO6 = 2131363232;
    public static int resourceIdLowerO7 = 2131363414;
    public static int resourceIdLowerO8 = 2131363585;

    /**
     * Bare O to bare P jumps from 2131361893 to 2131361909, a gap of 16. Q, R, S and T then follow
     * at steps of one.
     */
    public static int resourceIdLowerP = 2131361909;
    public static int resourceIdLowerP0 = 2131362032;
    public static int resourceIdLowerP1 = 2131362232;
    public static int resourceIdLowerP2 = 2131362418;
    public static int resourceIdLowerP3 = 2131362586;
    public static int resourceIdLowerP4 = 2131362914;
    public static int resourceIdLowerP5 = 2131362996;
    public static int resourceIdLowerP6 = 2131363238;
    public static int resourceIdLowerP7 = 2131363415;
    public static int resourceIdLowerP8 = 2131363588;

    public static int resourceIdLowerQ = 2131361910;
    public static int resourceIdLowerQ0 = 2131362047;
    public static int resourceIdLowerQ1 = 2131362235;
    public static int resourceIdLowerQ2 = 2131362419;
    public static int resourceIdLowerQ3 = 2131362588;
    public static int resourceIdLowerQ4 = 2131362915;
    public static int resourceIdLowerQ5 = 2131362999;
    public static int resourceIdLowerQ6 = 2131363239;
    public static int resourceIdLowerQ7 = 2131363416;
    public static int resourceIdLowerQ8 = 2131363592;

    public static int resourceIdLowerR = 2131361911;
    public static int resourceIdLowerR0 = 2131362053;
    public static int resourceIdLowerR1 = 2131362237;
    public static int resourceIdLowerR2 = 2131362423;
    public static int resourceIdLowerR3 = 2131362593;
    public static int resourceIdLowerR4 = 2131362916;
    public static int resourceIdLowerR5 = 2131363001;
    public static int resourceIdLowerR6 = 2131363241;
    public static int resourceIdLowerR7 = 2131363417;
    public static int resourceIdLowerR8 = 2131363593;

    public static int resourceIdLowerS = 2131361912;
    public static int resourceIdLowerS0 = 2131362054;
    public static int resourceIdLowerS1 = 2131362241;
    public static int resourceIdLowerS2 = 2131362424;
    public static int resourceIdLowerS3 = 2131362595;
    public static int resourceIdLowerS4 = 2131362927;
    public static int resourceIdLowerS5 = 2131363008;
    public static int resourceIdLowerS6 = 2131363247;
    public static int resourceIdLowerS7 = 2131363420;
    public static int resourceIdLowerS8 = 2131363594;

    public static int resourceIdLowerT = 2131361913;
    public static int resourceIdLowerT0 = 2131362055;
    public static int resourceIdLowerT1 = 2131362257;
    public static int resourceIdLowerT2 = 2131362428;
    public static int resourceIdLowerT3 = 2131362599;
    public static int resourceIdLowerT4 = 2131362931;
    public static int resourceIdLowerT5 = 2131363010;
    public static int resourceIdLowerT6 = 2131363248;
    public static int resourceIdLowerT7 = 2131363421;
    public static int resourceIdLowerT8 = 2131363595;

    public static int resourceIdLowerU = 2131361915;
    public static int resourceIdLowerU0 = 2131362056;
    public static int resourceIdLowerU1 = 2131362259;
    public static int resourceIdLowerU2 = 2131362429;
    public static int resourceIdLowerU3 = 2131362600;
    public static int resourceIdLowerU4 = 2131362934;
    public static int resourceIdLowerU5 = 2131363011;
    public static int resourceIdLowerU6 = 2131363250;
    public static int resourceIdLowerU7 = 2131363423;
    public static int resourceIdLowerU8 = 2131363596;

    public static int resourceIdLowerV = 2131361916;
    public static int resourceIdLowerV0 = 2131362059;
    public static int resourceIdLowerV1 = 2131362260;
    public static int resourceIdLowerV2 = 2131362438;
    public static int resourceIdLowerV3 = 2131362602;
    public static int resourceIdLowerV4 = 2131362935;
    public static int resourceIdLowerV5 = 2131363013;
    public static int resourceIdLowerV6 = 2131363261;
    public static int resourceIdLowerV7 = 2131363429;
    public static int resourceIdLowerV8 = 2131363597;

    public static int resourceIdLowerW = 2131361917;
    public static int resourceIdLowerW0 = 2131362060;
    public static int resourceIdLowerW1 = 2131362261;
    public static int resourceIdLowerW2 = 2131362439;
    public static int resourceIdLowerW3 = 2131362607;
    public static int resourceIdLowerW4 = 2131362936;
    public static int resourceIdLowerW5 = 2131363015;
    public static int resourceIdLowerW6 = 2131363262;
    public static int resourceIdLowerW7 = 2131363435;
    public static int resourceIdLowerW8 = 2131363599;

    public static int resourceIdLowerX = 2131361918;
    public static int resourceIdLowerX0 = 2131362061;
    public static int resourceIdLowerX1 = 2131362265;
    public static int resourceIdLowerX2 = 2131362440;
    public static int resourceIdLowerX3 = 2131362608;
    public static int resourceIdLowerX4 = 2131362948;
    public static int resourceIdLowerX5 = 2131363020;
    public static int resourceIdLowerX6 = 2131363264;
    public static int resourceIdLowerX7 = 2131363446;
    public static int resourceIdLowerX8 = 2131363600;

    public static int resourceIdLowerY = 2131361919;
    public static int resourceIdLowerY0 = 2131362072;
    public static int resourceIdLowerY1 = 2131362266;
    public static int resourceIdLowerY2 = 2131362444;
    public static int resourceIdLowerY3 = 2131362612;
    public static int resourceIdLowerY4 = 2131362951;
    public static int resourceIdLowerY5 = 2131363022;
    public static int resourceIdLowerY6 = 2131363265;
    public static int resourceIdLowerY7 = 2131363467;
    public static int resourceIdLowerY8 = 2131363616;

    /**
     * The lowercase bare column ends here at 2131361920, and resourceIdA continues at 2131361921,
     * so at this point the two cases form one unbroken run.
     */
    public static int resourceIdLowerZ = 2131361920;
    public static int resourceIdLowerZ0 = 2131362073;
    public static int resourceIdLowerZ1 = 2131362267;
    public static int resourceIdLowerZ2 = 2131362448;
    public static int resourceIdLowerZ3 = 2131362617;
    public static int resourceIdLowerZ4 = 2131362952;
    public static int resourceIdLowerZ5 = 2131363023;
    public static int resourceIdLowerZ6 = 2131363266;
    public static int resourceIdLowerZ7 = 2131363469;
    /**
     * resourceIdLowerZ8 = 2131363631 is the largest literal in the class, because suffix 8 exists
     * only for lowercase letters and Z closes that last column.
     */
    public static int resourceIdLowerZ8 = 2131363631;

    /**
     * Uppercase groups keep the same per-letter layout but stop at suffix 7. Their names differ
     * from the lowercase ones only by the missing Lower word. So resourceIdA (2131361921) and
     * resourceIdLowerA (2131361806) are separate fields holding different numbers, and mixing them
     * up selects a different resource without any compile error.
     */
    public static int resourceIdA = 2131361921;
    public static int resourceIdA0 = 2131362074;
    public static int resourceIdA1 = 2131362268;
    public static int resourceIdA2 = 2131362449;
    public static int resourceIdA3 = 2131362619;
    /**
     * The uppercase suffix-4 fields form a gapless run. resourceIdA4 is 2131362953, each later
     * letter adds one, and the run ends at resourceIdZ4 = 2131362978, twenty-six values in a row.
     */
    public static int resourceIdA4 = 2131362953;
    public static int resourceIdA5 = 2131363028;
    public static int resourceIdA6 = 2131363272;
    public static int resourceIdA7 = 2131363473;

    public static int resourceIdB = 2131361922;
    public static int resourceIdB0 = 2131362075;
    public static int resourceIdB1 = 2131362269;
    public static int resourceIdB2 = 2131362450;
    public static int resourceIdB3 = 2131362620;
    public static int resourceIdB4 = 2131362954;
    public static int resourceIdB5 = 2131363031;
    public static int resourceIdB6 = 2131363273;
    public static int resourceIdB7 = 2131363475;

    public static int resourceIdC = 2131361923;
    public static int resourceIdC0 = 2131362076;
    public static int resourceIdC1 = 2131362270;
    public static int resourceIdC2 = 2131362461;
    public static int resourceIdC3 = 2131362623;
    public static int resourceIdC4 = 2131362955;
    public static int resourceIdC5 = 2131363038;
    public static int resourceIdC6 = 2131363274;
    public static int resourceIdC7 = 2131363476;

    public static int resourceIdD = 2131361924;
    public static int resourceIdD0 = 2131362077;
    public static int resourceIdD1 = 2131362271;
    public static int resourceIdD2 = 2131362462;
    public static int resourceIdD3 = 2131362644;
    public static int resourceIdD4 = 2131362956;
    public static int resourceIdD5 = 2131363050;
    public static int resourceIdD6 = 2131363276;
    public static int resourceIdD7 = 2131363477;

    public static int resourceIdE = 2131361925;
    public static int resourceIdE0 = 2131362078;
    public static int resourceIdE1 = 2131362272;
    public static int resourceIdE2 = 2131362463;
    public static int resourceIdE3 = 2131362648;
    public static int resourceIdE4 = 2131362957;
    public static int resourceIdE5 = 2131363063;
    public static int resourceIdE6 = 2131363278;
    public static int resourceIdE7 = 2131363478;

    public static int resourceIdF = 2131361927;
    public static int resourceIdF0 = 2131362079;
    public static int resourceIdF1 = 2131362277;
    public static int resourceIdF2 = 2131362464;
    public static int resourceIdF3 = 2131362650;
    public static int resourceIdF4 = 2131362958;
    public static int resourceIdF5 = 2131363068;
    public static int resourceIdF6 = 2131363281;
    public static int resourceIdF7 = 2131363480;

    public static int resourceIdG = 2131361928;
    public static int resourceIdG0 = 2131362080;
    public static int resourceIdG1 = 2131362283;
    public static int resourceIdG2 = 2131362465;
    public static int resourceIdG3 = 2131362656;
    public static int resourceIdG4 = 2131362959;
    public static int resourceIdG5 = 2131363079;
    public static int resourceIdG6 = 2131363284;
    public static int resourceIdG7 = 2131363481;

    public static int resourceIdH = 2131361929;
    public static int resourceIdH0 = 2131362081;
    public static int resourceIdH1 = 2131362285;
    public static int resourceIdH2 = 2131362466;
    public static int resourceIdH3 = 2131362686;
    public static int resourceIdH4 = 2131362960;
    public static int resourceIdH5 = 2131363082;
    public static int resourceIdH6 = 2131363285;
    public static int resourceIdH7 = 2131363482;

    public static int resourceIdI = 2131361930;
    public static int resourceIdI0 = 2131362082;
    public static int resourceIdI1 = 2131362286;
    public static int resourceIdI2 = 2131362469;
    public static int resourceIdI3 = 2131362690;
    public static int resourceIdI4 = 2131362961;
    public static int resourceIdI5 = 2131363086;
    public static int resourceIdI6 = 2131363286;
    public static int resourceIdI7 = 2131363484;

    public static int resourceIdJ = 2131361962;
    public static int resourceIdJ0 = 2131362083;
    public static int resourceIdJ1 = 2131362287;
    public static int resourceIdJ2 = 2131362476;
    public static int resourceIdJ3 = 2131362691;
    public static int resourceIdJ4 = 2131362962;
    public static int resourceIdJ5 = 2131363087;
    public static int resourceIdJ6 = 2131363299;
    public static int resourceIdJ7 = 2131363497;

    public static int resourceIdK = 2131361963;
    /**
     * Uppercase suffix 0 starts at 2131362074, one past resourceIdLowerZ0 = 2131362073. A0 through
     * J0 are consecutive up to 2131362083, and K0 then jumps to 2131362089.
     */
    public static int resourceIdK0 = 2131362089;
    public static int resourceIdK1 = 2131362329;
    public static int resourceIdK2 = 2131362477;
    public static int resourceIdK3 = 2131362694;
    public static int resourceIdK4 = 2131362963;
    public static int resourceIdK5 = 2131363090;
    public static int resourceIdK6 = 2131363300;
    public static int resourceIdK7 = 2131363498;

    public static int resourceIdL = 2131361964;
    public static int resourceIdL0 = 2131362093;
    public static int resourceIdL1 = 2131362330;
    public static int resourceIdL2 = 2131362478;
    public static int resourceIdL3 = 2131362695;
    public static int resourceIdL4 = 2131362964;
    public static int resourceIdL5 = 2131363098;
    public static int resourceIdL6 = 2131363320;
    public static int resourceIdL7 = 2131363499;

    public static int resourceIdM = 2131361971;
    public static int resourceIdM0 = 2131362095;
    public static int resourceIdM1 = 2131362332;
    public static int resourceIdM2 = 2131362479;
    public static int resourceIdM3 = 2131362699;
    public static int resourceIdM4 = 2131362965;
    public static int resourceIdM5 = 2131363099;
    public static int resourceIdM6 = 2131363321;
    public static int resourceIdM7 = 2131363500;

    public static int resourceIdN = 2131361972;
    public static int resourceIdN0 = 2131362099;
    public static int resourceIdN1 = 2131362340;
    public static int resourceIdN2 = 2131362480;
    public static int resourceIdN3 = 2131362704;
    public static int resourceIdN4 = 2131362966;
    public static int resourceIdN5 = 2131363105;
    public static int resourceIdN6 = 2131363323;
    public static int resourceIdN7 = 2131363502;

    public static int resourceIdO = 2131361976;
    public static int resourceIdO0 = 2131362113;
    public static int resourceIdO1 = 2131362346;
    public static int resourceIdO2 = 2131362484;
    public static int resourceIdO3 = 2131362713;
    public static int resourceIdO4 = 2131362967;
    public static int resourceIdO5 = 2131363106;
    public static int resourceIdO6 = 2131363328;
    public static int resourceIdO7 = 2131363506;

    public static int resourceIdP = 2131361978;
    public static int resourceIdP0 = 2131362114;
    public static int resourceIdP1 = 2131362347;
    public static int resourceIdP2 = 2131362486;
    public static int resourceIdP3 = 2131362746;
    public static int resourceIdP4 = 2131362968;
    public static int resourceIdP5 = 2131363130;
    public static int resourceIdP6 = 2131363331;
    public static int resourceIdP7 = 2131363507;

    public static int resourceIdQ = 2131361980;
    public static int resourceIdQ0 = 2131362122;
    public static int resourceIdQ1 = 2131362348;
    public static int resourceIdQ2 = 2131362491;
    public static int resourceIdQ3 = 2131362749;
    public static int resourceIdQ4 = 2131362969;
    public static int resourceIdQ5 = 2131363133;
    public static int resourceIdQ6 = 2131363338;
    public static int resourceIdQ7 = 2131363509;

    public static int resourceIdR = 2131361982;
    public static int resourceIdR0 = 2131362123;
    public static int resourceIdR1 = 2131362361;
    public static int resourceIdR2 = 2131362498;
    public static int resourceIdR3 = 2131362750;
    public static int resourceIdR4 = 2131362970;
    public static int resourceIdR5 = 2131363135;
    public static int resourceIdR6 = 2131363342;
    public static int resourceIdR7 = 2131363510;

    public static int resourceIdS = 2131361984;
    public static int resourceIdS0 = 2131362124;
    public static int resourceIdS1 = 2131362363;
    public static int resourceIdS2 = 2131362501;
    public static int resourceIdS3 = 2131362761;
    public static int resourceIdS4 = 2131362971;
    public static int resourceIdS5 = 2131363138;
    public static int resourceIdS6 = 2131363351;
    public static int resourceIdS7 = 2131363511;

    public static int resourceIdT = 2131361986;
    public static int resourceIdT0 = 2131362138;
    public static int resourceIdT1 = 2131362365;
    public static int resourceIdT2 = 2131362503;
    public static int resourceIdT3 = 2131362769;
    public static int resourceIdT4 = 2131362972;
    public static int resourceIdT5 = 2131363139;
    public static int resourceIdT6 = 2131363362;
    public static int resourceIdT7 = 2131363512;

    public static int resourceIdU = 2131361988;
    public static int resourceIdU0 = 2131362139;
    public static int resourceIdU1 = 2131362366;
    public static int resourceIdU2 = 2131362510;
    public static int resourceIdU3 = 2131362782;
    public static int resourceIdU4 = 2131362973;
    public static int resourceIdU5 = 2131363140;
    public static int resourceIdU6 = 2131363363;
    public static int resourceIdU7 = 2131363513;

    public static int resourceIdV = 2131361989;
    public static int resourceIdV0 = 2131362145;
    public static int resourceIdV1 = 2131362367;
    public static int resourceIdV2 = 2131362514;
    public static int resourceIdV3 = 2131362786;
    public static int resourceIdV4 = 2131362974;
    public static int resourceIdV5 = 2131363141;
    public static int resourceIdV6 = 2131363364;
    public static int resourceIdV7 = 2131363523;

    public static int resourceIdW = 2131361991;
    public static int resourceIdW0 = 2131362146;
    public static int resourceIdW1 = 2131362368;
    public static int resourceIdW2 = 2131362516;
    public static int resourceIdW3 = 2131362816;
    public static int resourceIdW4 = 2131362975;
    public static int resourceIdW5 = 2131363153;
    public static int resourceIdW6 = 2131363365;
    public static int resourceIdW7 = 2131363526;

    public static int resourceIdX = 2131361996;
    public static int resourceIdX0 = 2131362147;
    public static int resourceIdX1 = 2131362370;
    public static int resourceIdX2 = 2131362517;
    public static int resourceIdX3 = 2131362817;
    public static int resourceIdX4 = 2131362976;
    public static int resourceIdX5 = 2131363155;
    public static int resourceIdX6 = 2131363368;
    public static int resourceIdX7 = 2131363533;

    public static int resourceIdY = 2131361998;
    public static int resourceIdY0 = 2131362149;
    public static int resourceIdY1 = 2131362374;
    public static int resourceIdY2 = 2131362521;
    public static int resourceIdY3 = 2131362822;
    public static int resourceIdY4 = 2131362977;
    public static int resourceIdY5 = 2131363170;
    public static int resourceIdY6 = 2131363372;
    public static int resourceIdY7 = 2131363534;

    public static int resourceIdZ = 2131361999;
    public static int resourceIdZ0 = 2131362150;
    public static int resourceIdZ1 = 2131362387;
    public static int resourceIdZ2 = 2131362527;
    public static int resourceIdZ3 = 2131362823;
    public static int resourceIdZ4 = 2131362978;
    public static int resourceIdZ5 = 2131363174;
    public static int resourceIdZ6 = 2131363377;
    /**
     * resourceIdZ7 = 2131363537 closes the uppercase suffix-7 column. The next value in the
     * increasing run is resourceIdLowerA8 = 2131363539, two higher, which opens the lowercase-only
     * suffix 8.
     */
    public static int resourceIdZ7 = 2131363537;

    // Named fields, initialised from the generated R class.
    public static int actionCardCompose = R.id.actionCardCompose;
    /**
     * These fields read their R values once, during static initialisation of ResourceIds, in the
     * order written and after the literal block above. Each keeps that int, so a later change to
     * an R field would not show here. An exception from any initializer would leave the class
     * unusable for the rest of the run, since later uses of a class whose initialisation failed
     * throw NoClassDefFoundError. The names sort in character-code order: uppercase letters and
     * digits come before lowercase, and the underscore falls by its code, which is why viewPager
     * comes before viewfinderView.
     */
    public static int actionCardContent = R.id.actionCardContent;
    public static int actionCardTitle = R.id.actionCardTitle;
    public static int actionSeparator = R.id.actionSeparator;
    /**
     * A string id in a list that is mostly view ids. It names a text resource, so it suits a
     * string lookup such as Context.getString and is not one of the R.id values that layouts give
     * to views. Because both kinds are plain ints, the compiler accepts either use.
     */
    public static int activeStatusLabel = R.string.activeStatusLabel;
    public static int animationImage = R.id.animationImage;
    public static int articleContainer = R.id.articleContainer;
    public static int articleDetailsLayout = R.id.articleDetailsLayout;
    public static int articleImage = R.id.articleImage;
    public static int backIcon = R.id.backIcon;
    public static int badgeDividerEnd = R.id.badgeDividerEnd;
    public static int badgeDividerStart = R.id.badgeDividerStart;
    public static int barcodeTitle = R.id.barcodeTitle;
    /**
     * The field name and its R entry differ in form, barcodeView against R.id.barcode_view, so a
     * search for the field name does not reach the R name; follow the initializer instead.
     * viewfinderView and R.id.viewfinder_view further down differ the same way.
     */
    public static int barcodeView = R.id.barcode_view;
    /**
     * Despite the Icon in its name, this field is initialised from R.string.basketIcon, so it
     * holds a text resource id, not a drawable or view id.
     */
    public static int basketIcon = R.string.basketIcon;
    public static int bottomDivider = R.id.bottomDivider;
    public static int cameraInstructionsMove = R.string.cameraInstructionsMove;
    public static int cardActionsFirstIcon = R.id.cardActionsFirstIcon;
    public static int cardActionsSecondIcon = R.id.cardActionsSecondIcon;
    public static int cardActionsThirdIcon = R.id.cardActionsThirdIcon;
    public static int checkableRowLinearLayout = R.id.checkableRowLinearLayout;
    /**
     * Read from R.string, like cameraInstructionsMove just above, so it supplies text to show, not
     * a view to look up, even though it sits among view ids.
     */
    public static int collectedQuantityText = R.string.collectedQuantityText;
    public static int composeContent = R.id.composeContent;
    public static int composeHeaderComposeView = R.id.composeHeaderComposeView;
    public static int composeScroll = R.id.composeScroll;
    public static int composeTitle = R.id.composeTitle;
    public static int composeView = R.id.composeView;
    public static int contentLayout = R.id.contentLayout;
    public static int countLabel = R.id.countLabel;
    public static int countListLayout = R.id.countListLayout;
    public static int countListRecycler = R.id.countListRecycler;
    public static int countListText = R.id.countListText;
    public static int currentReaderText = R.id.currentReaderText;
    public static int defaultStatusLabel = R.string.defaultStatusLabel;
    public static int detailContent = R.id.detailContent;
    public static int detailPager = R.id.detailPager;
    /**
     * Only detailRowLabel3 and detailRowLabel7 exist. The digits belong to the R names, so no
     * other detailRowLabel field can be reached by changing the number.
     */
    public static int detailRowLabel3 = R.id.detailRowLabel3;
    public static int detailRowLabel7 = R.id.detailRowLabel7;
    public static int detailTitle = R.id.detailTitle;
    public static int detailsFragmentContainer = R.id.detailsFragmentContainer;
    public static int detailsHeaderLayout = R.id.detailsHeaderLayout;
    public static int detailsSeparatorView = R.id.detailsSeparatorView;
    public static int dialogClosed = R.id.dialogClosed;
    /**
     * The three discover_ fields here, and waiting_for_discover at the end, are string ids. They
     * keep the snake_case of their R names instead of the camelCase used by most fields in this
     * block.
     */
    public static int discover_error = R.string.discover_error;
    public static int discover_stopped = R.string.discover_stopped;
    public static int discover_unavailable = R.string.discover_unavailable;
    public static int dividerView = R.id.dividerView;
    public static int firstFragmentContainer = R.id.firstFragmentContainer;
    public static int firstText = R.id.firstText;
    public static int firstToggle = R.id.firstToggle;
    public static int footerLayout = R.id.footerLayout;
    public static int forwardIcon = R.id.forwardIcon;
    public static int fragmentCardContainer = R.id.fragmentCardContainer;
    public static int fragmentCardTitle = R.id.fragmentCardTitle;
    public static int fragmentContainer = R.id.fragmentContainer;
    public static int fragmentHostContainer = R.id.fragmentHostContainer;
    public static int fragmentHostTitle = R.id.fragmentHostTitle;
    public static int gtinTitle = R.id.gtinTitle;
    public static int headerDivider = R.id.headerDivider;
    public static int headerImage = R.id.headerImage;
    public static int headerSubtitle = R.id.headerSubtitle;
    public static int headerText = R.id.headerText;
    public static int headerTitle = R.id.headerTitle;
    public static int hostContainer = R.id.hostContainer;
    public static int hostTitle = R.id.hostTitle;
    public static int icon = R.id.icon;
    public static int imageTextImage = R.id.imageTextImage;
    public static int imageTextTitle = R.id.imageTextTitle;
    public static int itemIcon = R.id.itemIcon;
    public static int label1 = R.id.label1;
    public static int label2 = R.id.label2;
    public static int labelText = R.id.labelText;
    /**
     * Both section-title fields come from R.string, as do started_list_subtitle and
     * upcoming_list_subtitle further down. They supply text, while listTitle and the other
     * neighbouring list names are view ids.
     */
    public static int label_started_lists_section_title = R.string.label_started_lists_section_title;
    public static int label_upcoming_lists_section_title = R.string.label_upcoming_lists_section_title;
    public static int licensesWebView = R.id.licensesWebView;
    public static int listFooterText = R.id.listFooterText;
    public static int listFooterView = R.id.listFooterView;
    public static int listHeaderText = R.id.listHeaderText;
    public static int listHeaderView = R.id.listHeaderView;
    public static int listRecycler = R.id.listRecycler;
    public static int listTitle = R.id.listTitle;
    /**
     * loadingErrorText and loadingText are string ids, while loadingMessage and loadingProgress,
     * sorted between them, are view ids. A neighbour's resource type cannot be assumed from its
     * position or its prefix.
     */
    public static int loadingErrorText = R.string.loadingErrorText;
    public static int loadingMessage = R.id.loadingMessage;
    public static int loadingProgress = R.id.loadingProgress;
    public static int loadingText = R.string.loadingText;
    public static int mainGraphScanRemainLayout = R.id.mainGraphScanRemainLayout;
    public static int mapContainer = R.id.mapContainer;
    public static int mapFragment = R.id.mapFragment;
    public static int menuComposeView = R.id.menuComposeView;
    public static int menuHeader = R.id.menuHeader;
    public static int menuHeaderImage = R.id.menuHeaderImage;
    public static int menuIcon = R.id.menuIcon;
    public static int menuImage = R.id.menuImage;
    public static int menuLogo = R.id.menuLogo;
    public static int menuSubtitle = R.id.menuSubtitle;
    public static int menuSubtitleText = R.id.menuSubtitleText;
    public static int menuTitle = R.id.menuTitle;
    public static int menuTitleText = R.id.menuTitleText;
    public static int messageText = R.id.messageText;
    /**
     * Initialised from R.string, so this is a text id. It sorts between messageText, a view id,
     * and noSubLocationsText, which is a string id like this one.
     */
    public static int mobile_gtin_placeholder = R.string.mobile_gtin_placeholder;
    public static int noSubLocationsText = R.string.noSubLocationsText;
    public static int optionBottomLine = R.id.optionBottomLine;
    public static int optionFirstSeparator = R.id.optionFirstSeparator;
    public static int optionSecondSeparator = R.id.optionSecondSeparator;
    public static int optionTopLine = R.id.optionTopLine;
    public static int overlayContainer = R.id.overlayContainer;
    public static int overlayTitle = R.id.overlayTitle;
    public static int overlayView = R.id.overlayView;
    public static int overviewFooterView = R.id.overviewFooterView;
    public static int overviewHeaderText = R.id.overviewHeaderText;
    public static int overviewHeaderView = R.id.overviewHeaderView;
    public static int pairFirstText = R.id.pairFirstText;
    public static int pairSecondText = R.id.pairSecondText;
    public static int photoView = R.id.photoView;
    public static int pick_suggestion = R.string.pick_suggestion;
    public static int printDivider = R.id.printDivider;
    public static int printHeaderText = R.id.printHeaderText;
    public static int printQueueFooterView = R.id.printQueueFooterView;
    public static int printStationCurrentLabel = R.id.printStationCurrentLabel;
    public static int printStationLabelAmount = R.id.printStationLabelAmount;
    public static int printStationStatus = R.id.printStationStatus;
    public static int printStationTasks = R.id.printStationTasks;
    public static int productRowImage = R.id.productRowImage;
    public static int profileIcon = R.id.profileIcon;
    public static int profileSubtitle = R.id.profileSubtitle;
    public static int progressIndicator = R.id.progressIndicator;
    public static int progressStatusText = R.id.progressStatusText;
    public static int quantityItemLabel1 = R.id.quantityItemLabel1;
    public static int quantityItemLabel2 = R.id.quantityItemLabel2;
    public static int receiptItemBarrier = R.id.receiptItemBarrier;
    public static int receiptItemFirstLabel = R.id.receiptItemFirstLabel;
    public static int receiptItemImage = R.id.receiptItemImage;
    public static int receiptItemSecondLabel = R.id.receiptItemSecondLabel;
    /**
     * The digits in these six names are only part of the names. Each value is whatever the named
     * R.string field holds when the class initialises, and nothing here checks that it equals the
     * number spelled in the field name, so code should rely on the field, not the digits.
     */
    public static int resourceId2131886695 = R.string.offsite_storage_error;
    public static int resourceId2131886717 = R.string.offsite_storage_loading;
    public static int resourceId2131887131 = R.string.offsite_storage_done;
    public static int resourceId2131887691 = R.string.search_empty_labels;
    /**
     * These two string ids differ in R name only by the _code ending. Passing one where the other
     * is meant still compiles, since both are plain ints; only the text shown would differ.
     */
    public static int resourceId2131887701 = R.string.search_item_slug_size;
    public static int resourceId2131887702 = R.string.search_item_slug_size_code;
    public static int resultText = R.id.resultText;
    public static int scanResultContainer = R.id.scanResultContainer;
    public static int scannerText = R.id.scannerText;
    public static int screenItemContent = R.id.screenItemContent;
    public static int screenItemDivider = R.id.screenItemDivider;
    public static int screenItemHeader = R.id.screenItemHeader;
    public static int screenItemLabel = R.id.screenItemLabel;
    public static int screenItemList = R.id.screenItemList;
    public static int screenItemRow = R.id.screenItemRow;
    public static int scrollFrame = R.id.scrollFrame;
    public static int scrollTitle = R.id.scrollTitle;
    public static int scrollView = R.id.scrollView;
    public static int searchHeader = R.id.searchHeader;
    public static int searchResultList = R.id.searchResultList;
    public static int searchView = R.id.searchView;
    public static int secondFragmentContainer = R.id.secondFragmentContainer;
    public static int secondText = R.id.secondText;
    public static int secondToggle = R.id.secondToggle;
    public static int settingsTitle = R.id.settingsTitle;
    public static int shipmentBottomDivider = R.id.shipmentBottomDivider;
    public static int shipmentSummaryCaption = R.id.shipmentSummaryCaption;
    public static int shipmentSummaryDivider = R.id.shipmentSummaryDivider;
    public static int shipmentSummaryHeader = R.id.shipmentSummaryHeader;
    public static int shipmentSummaryIcon = R.id.shipmentSummaryIcon;
    public static int shipmentSummaryLabel = R.id.shipmentSummaryLabel;
    public static int shipmentSummaryTitle = R.id.shipmentSummaryTitle;
    public static int shipmentTopDivider = R.id.shipmentTopDivider;
    /**
     * A string id among the shipment-prefixed view ids around it, and the only one of them read
     * from R.string.
     */
    public static int shipmentsListTitle = R.string.shipmentsListTitle;
    public static int siteRecyclerView = R.id.siteRecyclerView;
    public static int started_list_subtitle = R.string.started_list_subtitle;
    public static int stateText = R.id.stateText;
    public static int statusCaption = R.id.statusCaption;
    public static int statusCountText = R.id.statusCountText;
    public static int statusDivider = R.id.statusDivider;
    public static int statusFooterText = R.id.statusFooterText;
    public static int statusGuideline = R.id.statusGuideline;
    public static int statusHeaderText = R.id.statusHeaderText;
    /**
     * statusLabel is a view id, even though activeStatusLabel and defaultStatusLabel above share
     * the StatusLabel wording and are string ids. The initializer, not the name, decides which
     * lookup fits.
     */
    public static int statusLabel = R.id.statusLabel;
    public static int statusLabelText = R.id.statusLabelText;
    public static int statusLayout = R.id.statusLayout;
    public static int statusSubtitle = R.id.statusSubtitle;
    public static int statusText = R.id.statusText;
    public static int statusTitle = R.id.statusTitle;
    public static int statusTitleText = R.id.statusTitleText;
    public static int storeListContainer = R.id.storeListContainer;
    /**
     * A string id kept in snake_case, like pick_suggestion above, and separated from it only by
     * the name ordering.
     */
    public static int suggestions_loaded = R.string.suggestions_loaded;
    public static int syncErrorBodyLabel = R.id.syncErrorBodyLabel;
    public static int syncErrorDateLabel = R.id.syncErrorDateLabel;
    public static int syncErrorDetailsLabel = R.id.syncErrorDetailsLabel;
    public static int syncErrorMessageLabel = R.id.syncErrorMessageLabel;
    public static int syncErrorTitleLabel = R.id.syncErrorTitleLabel;
    public static int syncLogFooterView = R.id.syncLogFooterView;
    public static int syncLogList = R.id.syncLogList;
    public static int syncLogTitle = R.id.syncLogTitle;
    public static int tabLayout = R.id.tabLayout;
    public static int tabsTitle = R.id.tabsTitle;
    public static int tabsViewPager = R.id.tabsViewPager;
    public static int tagResultText = R.id.tagResultText;
    public static int tagWriteNewEpc = R.id.tagWriteNewEpc;
    public static int tagWriteTargetEpc = R.id.tagWriteTargetEpc;
    public static int teamCountDetailText = R.id.teamCountDetailText;
    public static int teamCountImage = R.id.teamCountImage;
    public static int teamCountScroll = R.id.teamCountScroll;
    public static int teamCountText = R.id.teamCountText;
    public static int textLabel = R.id.textLabel;
    public static int thirdToggle = R.id.thirdToggle;
    public static int title = R.id.title;
    /**
     * A string id that the name ordering places between the view ids title and titleView.
     * gtinTitle earlier in the block, despite the similar wording, is a view id.
     */
    public static int titleGtinScanner = R.string.titleGtinScanner;
    public static int titleView = R.id.titleView;
    public static int topDivider = R.id.topDivider;
    public static int twoTextDivider = R.id.twoTextDivider;
    /**
     * uncategorized_name and upcoming_list_subtitle are both string ids; the latter pairs with
     * started_list_subtitle further up.
     */
    public static int uncategorized_name = R.string.uncategorized_name;
    public static int upcoming_list_subtitle = R.string.upcoming_list_subtitle;
    public static int viewPager = R.id.viewPager;
    public static int viewfinderView = R.id.viewfinder_view;
    /**
     * The last field, a string id read from R.string.waiting_for_discover. It belongs with the
     * discover_ string ids near the top of this block and is separated from them only by the name
     * ordering.
     */
    public static int waiting_for_discover = R.string.waiting_for_discover;
}
