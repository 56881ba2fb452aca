/*
 * Holds a flat table of public static int values that other code reads as ResourceIds2.name, and
 * has no methods. The first block gives each field a number literal, and each field's name spells
 * the same number it stores. The second block copies each value from a field of R.string under the
 * same or a related name. Java runs these static initialisers in textual order the first time the
 * class is initialised, so every literal field is set before any R.string read happens. No field
 * here reads another. No field is final, so code anywhere can reassign one, and every later reader
 * then sees the new value.
 */
package app.resources;

/**
 * Declared abstract with no abstract members and only the implicit constructor, so it cannot be
 * created with new and is used only through its static fields. A subclass would share these same
 * static fields rather than get its own copies, because static fields belong to the declaring
 * class alone.
 */
public abstract class ResourceIds2 {
    /**
     * Each literal field holds exactly the digits in its name, so resourceId2131886159 reads
     * 2131886159. Because the field is static but not final, it is not a compile-time constant.
     * Callers load it at run time, and it cannot serve as a case label in a switch, which needs a
     * constant expression. Every literal here is below Integer.MAX_VALUE (2147483647), so each one
     * fits an int without an L suffix.
     */
    public static int resourceId2131886159 = 2131886159;


    /**
     * The literal block is not sorted as a whole but runs in ascending stretches. This stretch
     * climbs from 2131886159 through 2131886285, 2131886375 and onward to 2131888560 before
     * dropping back. Find a value by its field name, never by its position in the file.
     */
    public static int resourceId2131886285 = 2131886285;


    public static int resourceId2131886375 = 2131886375;


    public static int resourceId2131886458 = 2131886458;


    public static int resourceId2131886672 = 2131886672;


    public static int resourceId2131886751 = 2131886751;


    public static int resourceId2131887022 = 2131887022;


    public static int resourceId2131887219 = 2131887219;


    public static int resourceId2131887339 = 2131887339;


    public static int resourceId2131887432 = 2131887432;


    public static int resourceId2131887550 = 2131887550;


    public static int resourceId2131887633 = 2131887633;


    public static int resourceId2131887916 = 2131887916;


    public static int resourceId2131888002 = 2131888002;


    public static int resourceId2131888151 = 2131888151;


    public static int resourceId2131888222 = 2131888222;


    public static int resourceId2131888341 = 2131888341;


    public static int resourceId2131888461 = 2131888461;


    public static int resourceId2131888560 = 2131888560;


    /**
     * A new ascending stretch starts here. The field before held 2131888560, and this one drops
     * back to 2131886162. Inserting a field in the middle of a stretch changes nothing at run
     * time, because each field is read by name and no code here depends on order.
     */
    public static int resourceId2131886162 = 2131886162;


    public static int resourceId2131886286 = 2131886286;


    public static int resourceId2131886376 = 2131886376;


    public static int resourceId2131886460 = 2131886460;


    public static int resourceId2131886676 = 2131886676;


    public static int resourceId2131886753 = 2131886753;


    public static int resourceId2131887027 = 2131887027;


    public static int resourceId2131887220 = 2131887220;


    public static int resourceId2131887340 = 2131887340;


    public static int resourceId2131887435 = 2131887435;


    public static int resourceId2131887552 = 2131887552;


    public static int resourceId2131887634 = 2131887634;


    public static int resourceId2131887917 = 2131887917;


    public static int resourceId2131888007 = 2131888007;


    public static int resourceId2131888152 = 2131888152;


    public static int resourceId2131888223 = 2131888223;


    public static int resourceId2131888343 = 2131888343;


    public static int resourceId2131888462 = 2131888462;


    public static int resourceId2131888567 = 2131888567;


    /**
     * This literal field shares its digits with resourceId_2131886166 further down, but the names
     * differ by the underscore, so they are two separate fields. This one always starts as the
     * literal 2131886166. The underscore field starts as whatever
     * R.string.connection_error_dialog_message holds. Nothing here makes the two equal.
     */
    public static int resourceId2131886166 = 2131886166;


    public static int resourceId2131886287 = 2131886287;


    public static int resourceId2131886378 = 2131886378;


    public static int resourceId2131886461 = 2131886461;


    public static int resourceId2131886677 = 2131886677;


    public static int resourceId2131886754 = 2131886754;


    public static int resourceId2131887028 = 2131887028;


    public static int resourceId2131887223 = 2131887223;


    public static int resourceId2131887341 = 2131887341;


    public static int resourceId2131887436 = 2131887436;


    public static int resourceId2131887553 = 2131887553;


    public static int resourceId2131887635 = 2131887635;


    public static int resourceId2131887920 = 2131887920;


    public static int resourceId2131888012 = 2131888012;


    public static int resourceId2131888153 = 2131888153;


    public static int resourceId2131888224 = 2131888224;


    public static int resourceId2131888359 = 2131888359;


    public static int resourceId2131888467 = 2131888467;


    public static int resourceId2131888568 = 2131888568;


    /**
     * As with the field above, resourceId_2131886167 lower in the file is a different field, set
     * from R.string.connection_error_dialog_title rather than from this literal.
     */
    public static int resourceId2131886167 = 2131886167;


    public static int resourceId2131886288 = 2131886288;


    public static int resourceId2131886379 = 2131886379;


    public static int resourceId2131886464 = 2131886464;


    public static int resourceId2131886678 = 2131886678;


    public static int resourceId2131886755 = 2131886755;


    public static int resourceId2131887029 = 2131887029;


    public static int resourceId2131887224 = 2131887224;


    public static int resourceId2131887342 = 2131887342;


    public static int resourceId2131887437 = 2131887437;


    public static int resourceId2131887555 = 2131887555;


    public static int resourceId2131887636 = 2131887636;


    public static int resourceId2131887921 = 2131887921;


    public static int resourceId2131888015 = 2131888015;


    public static int resourceId2131888154 = 2131888154;


    public static int resourceId2131888225 = 2131888225;


    public static int resourceId2131888360 = 2131888360;


    public static int resourceId2131888468 = 2131888468;


    public static int resourceId2131888569 = 2131888569;


    /**
     * The literal twin of resourceId_2131886168, which takes its value from
     * R.string.regulation_support_dialog_message instead. Editing one never updates the other.
     */
    public static int resourceId2131886168 = 2131886168;


    public static int resourceId2131886289 = 2131886289;


    public static int resourceId2131886380 = 2131886380;


    public static int resourceId2131886465 = 2131886465;


    public static int resourceId2131886679 = 2131886679;


    public static int resourceId2131886756 = 2131886756;


    public static int resourceId2131887030 = 2131887030;


    public static int resourceId2131887225 = 2131887225;


    public static int resourceId2131887343 = 2131887343;


    public static int resourceId2131887438 = 2131887438;


    public static int resourceId2131887556 = 2131887556;


    public static int resourceId2131887637 = 2131887637;


    public static int resourceId2131887924 = 2131887924;


    public static int resourceId2131888018 = 2131888018;


    public static int resourceId2131888155 = 2131888155;


    public static int resourceId2131888226 = 2131888226;


    public static int resourceId2131888362 = 2131888362;


    public static int resourceId2131888469 = 2131888469;


    public static int resourceId2131888571 = 2131888571;


    /**
     * The literal twin of resourceId_2131886169, which is set from
     * R.string.regulation_support_dialog_title. The two fields can hold different numbers.
     */
    public static int resourceId2131886169 = 2131886169;


    public static int resourceId2131886290 = 2131886290;


    public static int resourceId2131886381 = 2131886381;


    public static int resourceId2131886469 = 2131886469;


    public static int resourceId2131886680 = 2131886680;


    public static int resourceId2131886758 = 2131886758;


    public static int resourceId2131887034 = 2131887034;


    public static int resourceId2131887226 = 2131887226;


    public static int resourceId2131887344 = 2131887344;


    public static int resourceId2131887439 = 2131887439;


    public static int resourceId2131887557 = 2131887557;


    public static int resourceId2131887639 = 2131887639;


    public static int resourceId2131887925 = 2131887925;


    public static int resourceId2131888021 = 2131888021;


    public static int resourceId2131888156 = 2131888156;


    public static int resourceId2131888227 = 2131888227;


    public static int resourceId2131888364 = 2131888364;


    public static int resourceId2131888470 = 2131888470;


    public static int resourceId2131888573 = 2131888573;


    public static int resourceId2131886172 = 2131886172;


    public static int resourceId2131886291 = 2131886291;


    public static int resourceId2131886382 = 2131886382;


    public static int resourceId2131886470 = 2131886470;


    public static int resourceId2131886681 = 2131886681;


    public static int resourceId2131886759 = 2131886759;


    public static int resourceId2131887035 = 2131887035;


    public static int resourceId2131887230 = 2131887230;


    public static int resourceId2131887345 = 2131887345;


    public static int resourceId2131887448 = 2131887448;


    public static int resourceId2131887558 = 2131887558;


    public static int resourceId2131887640 = 2131887640;


    public static int resourceId2131887926 = 2131887926;


    public static int resourceId2131888022 = 2131888022;


    public static int resourceId2131888157 = 2131888157;


    public static int resourceId2131888229 = 2131888229;


    public static int resourceId2131888367 = 2131888367;


    public static int resourceId2131888471 = 2131888471;


    public static int resourceId2131888574 = 2131888574;


    /**
     * The literal twin of resourceId_2131886173, which reads R.string.restart_dialog_button. The
     * adjacent digits 2131886174 have no literal field in this block, only the underscore field
     * set from R.string.restart_dialog_message.
     */
    public static int resourceId2131886173 = 2131886173;


    public static int resourceId2131886292 = 2131886292;


    public static int resourceId2131886383 = 2131886383;


    public static int resourceId2131886471 = 2131886471;


    public static int resourceId2131886682 = 2131886682;


    public static int resourceId2131886764 = 2131886764;


    public static int resourceId2131887039 = 2131887039;


    public static int resourceId2131887231 = 2131887231;


    public static int resourceId2131887346 = 2131887346;


    public static int resourceId2131887471 = 2131887471;


    public static int resourceId2131887559 = 2131887559;


    public static int resourceId2131887649 = 2131887649;


    public static int resourceId2131887927 = 2131887927;


    public static int resourceId2131888031 = 2131888031;


    public static int resourceId2131888158 = 2131888158;


    public static int resourceId2131888230 = 2131888230;


    public static int resourceId2131888368 = 2131888368;


    public static int resourceId2131888472 = 2131888472;


    public static int resourceId2131888578 = 2131888578;


    /**
     * The literal twin of resourceId_2131886175, which reads R.string.restart_dialog_title. A
     * reader must pick the field by its exact name, because the underscore decides which of the
     * two values comes back.
     */
    public static int resourceId2131886175 = 2131886175;


    public static int resourceId2131886293 = 2131886293;


    public static int resourceId2131886385 = 2131886385;


    public static int resourceId2131886472 = 2131886472;


    public static int resourceId2131886683 = 2131886683;


    public static int resourceId2131886765 = 2131886765;


    public static int resourceId2131887040 = 2131887040;


    public static int resourceId2131887232 = 2131887232;


    public static int resourceId2131887347 = 2131887347;


    public static int resourceId2131887474 = 2131887474;


    public static int resourceId2131887560 = 2131887560;


    public static int resourceId2131887652 = 2131887652;


    public static int resourceId2131887928 = 2131887928;


    public static int resourceId2131888036 = 2131888036;


    public static int resourceId2131888159 = 2131888159;


    public static int resourceId2131888231 = 2131888231;


    public static int resourceId2131888369 = 2131888369;


    public static int resourceId2131888475 = 2131888475;


    public static int resourceId2131888579 = 2131888579;


    public static int resourceId2131886177 = 2131886177;


    public static int resourceId2131886296 = 2131886296;


    public static int resourceId2131886386 = 2131886386;


    public static int resourceId2131886477 = 2131886477;


    public static int resourceId2131886685 = 2131886685;


    public static int resourceId2131886766 = 2131886766;


    public static int resourceId2131887042 = 2131887042;


    public static int resourceId2131887234 = 2131887234;


    public static int resourceId2131887348 = 2131887348;


    public static int resourceId2131887475 = 2131887475;


    public static int resourceId2131887561 = 2131887561;


    public static int resourceId2131887660 = 2131887660;


    public static int resourceId2131887931 = 2131887931;


    public static int resourceId2131888037 = 2131888037;


    public static int resourceId2131888160 = 2131888160;


    public static int resourceId2131888234 = 2131888234;


    public static int resourceId2131888372 = 2131888372;


    public static int resourceId2131888476 = 2131888476;


    public static int resourceId2131888580 = 2131888580;


    public static int resourceId2131886178 = 2131886178;


    public static int resourceId2131886297 = 2131886297;


    public static int resourceId2131886387 = 2131886387;


    public static int resourceId2131886479 = 2131886479;


    public static int resourceId2131886688 = 2131886688;


    public static int resourceId2131886767 = 2131886767;


    public static int resourceId2131887043 = 2131887043;


    public static int resourceId2131887235 = 2131887235;


    public static int resourceId2131887349 = 2131887349;


    public static int resourceId2131887491 = 2131887491;


    public static int resourceId2131887564 = 2131887564;


    public static int resourceId2131887671 = 2131887671;


    public static int resourceId2131887932 = 2131887932;


    public static int resourceId2131888038 = 2131888038;


    public static int resourceId2131888161 = 2131888161;


    public static int resourceId2131888235 = 2131888235;


    public static int resourceId2131888373 = 2131888373;


    public static int resourceId2131888477 = 2131888477;


    public static int resourceId2131888583 = 2131888583;


    public static int resourceId2131886179 = 2131886179;


    public static int resourceId2131886319 = 2131886319;


    public static int resourceId2131886388 = 2131886388;


    public static int resourceId2131886481 = 2131886481;


    public static int resourceId2131886690 = 2131886690;


    public static int resourceId2131886770 = 2131886770;


    public static int resourceId2131887044 = 2131887044;


    public static int resourceId2131887236 = 2131887236;


    public static int resourceId2131887350 = 2131887350;


    public static int resourceId2131887492 = 2131887492;


    public static int resourceId2131887565 = 2131887565;


    public static int resourceId2131887684 = 2131887684;


    public static int resourceId2131887933 = 2131887933;


    public static int resourceId2131888041 = 2131888041;


    public static int resourceId2131888162 = 2131888162;


    public static int resourceId2131888236 = 2131888236;


    public static int resourceId2131888375 = 2131888375;


    public static int resourceId2131888479 = 2131888479;


    public static int resourceId2131888591 = 2131888591;


    public static int resourceId2131886182 = 2131886182;


    public static int resourceId2131886320 = 2131886320;


    public static int resourceId2131886389 = 2131886389;


    public static int resourceId2131886488 = 2131886488;


    public static int resourceId2131886691 = 2131886691;


    public static int resourceId2131886771 = 2131886771;


    public static int resourceId2131887045 = 2131887045;


    public static int resourceId2131887237 = 2131887237;


    public static int resourceId2131887351 = 2131887351;


    public static int resourceId2131887493 = 2131887493;


    public static int resourceId2131887567 = 2131887567;


    public static int resourceId2131887685 = 2131887685;


    public static int resourceId2131887936 = 2131887936;


    public static int resourceId2131888042 = 2131888042;


    public static int resourceId2131888163 = 2131888163;


    public static int resourceId2131888237 = 2131888237;


    public static int resourceId2131888378 = 2131888378;


    public static int resourceId2131888480 = 2131888480;


    public static int resourceId2131888597 = 2131888597;


    public static int resourceId2131886183 = 2131886183;


    public static int resourceId2131886322 = 2131886322;


    public static int resourceId2131886390 = 2131886390;


    public static int resourceId2131886489 = 2131886489;


    public static int resourceId2131886692 = 2131886692;


    public static int resourceId2131886776 = 2131886776;


    public static int resourceId2131887046 = 2131887046;


    public static int resourceId2131887242 = 2131887242;


    public static int resourceId2131887352 = 2131887352;


    public static int resourceId2131887495 = 2131887495;


    public static int resourceId2131887568 = 2131887568;


    public static int resourceId2131887691 = 2131887691;


    public static int resourceId2131887937 = 2131887937;


    public static int resourceId2131888047 = 2131888047;


    public static int resourceId2131888164 = 2131888164;


    public static int resourceId2131888238 = 2131888238;


    public static int resourceId2131888379 = 2131888379;


    public static int resourceId2131888481 = 2131888481;


    public static int resourceId2131888603 = 2131888603;


    public static int resourceId2131886186 = 2131886186;


    public static int resourceId2131886323 = 2131886323;


    public static int resourceId2131886391 = 2131886391;


    public static int resourceId2131886490 = 2131886490;


    public static int resourceId2131886693 = 2131886693;


    public static int resourceId2131886777 = 2131886777;


    public static int resourceId2131887047 = 2131887047;


    public static int resourceId2131887243 = 2131887243;


    public static int resourceId2131887353 = 2131887353;


    public static int resourceId2131887496 = 2131887496;


    public static int resourceId2131887569 = 2131887569;


    public static int resourceId2131887694 = 2131887694;


    public static int resourceId2131887939 = 2131887939;


    public static int resourceId2131888048 = 2131888048;


    public static int resourceId2131888165 = 2131888165;


    public static int resourceId2131888242 = 2131888242;


    public static int resourceId2131888382 = 2131888382;


    public static int resourceId2131888482 = 2131888482;


    public static int resourceId2131888604 = 2131888604;


    public static int resourceId2131886189 = 2131886189;


    public static int resourceId2131886327 = 2131886327;


    public static int resourceId2131886392 = 2131886392;


    public static int resourceId2131886494 = 2131886494;


    public static int resourceId2131886694 = 2131886694;


    public static int resourceId2131886778 = 2131886778;


    public static int resourceId2131887048 = 2131887048;


    public static int resourceId2131887244 = 2131887244;


    public static int resourceId2131887354 = 2131887354;


    public static int resourceId2131887499 = 2131887499;


    public static int resourceId2131887571 = 2131887571;


    public static int resourceId2131887695 = 2131887695;


    public static int resourceId2131887940 = 2131887940;


    public static int resourceId2131888070 = 2131888070;


    public static int resourceId2131888166 = 2131888166;


    public static int resourceId2131888243 = 2131888243;


    public static int resourceId2131888386 = 2131888386;


    public static int resourceId2131888483 = 2131888483;


    public static int resourceId2131888610 = 2131888610;


    public static int resourceId2131886190 = 2131886190;


    public static int resourceId2131886328 = 2131886328;


    public static int resourceId2131886394 = 2131886394;


    public static int resourceId2131886499 = 2131886499;


    public static int resourceId2131886695 = 2131886695;


    public static int resourceId2131886779 = 2131886779;


    public static int resourceId2131887120 = 2131887120;


    public static int resourceId2131887255 = 2131887255;


    public static int resourceId2131887355 = 2131887355;


    public static int resourceId2131887501 = 2131887501;


    public static int resourceId2131887573 = 2131887573;


    public static int resourceId2131887697 = 2131887697;


    public static int resourceId2131887941 = 2131887941;


    public static int resourceId2131888071 = 2131888071;


    public static int resourceId2131888167 = 2131888167;


    public static int resourceId2131888244 = 2131888244;


    public static int resourceId2131888388 = 2131888388;


    public static int resourceId2131888484 = 2131888484;


    public static int resourceId2131888611 = 2131888611;


    public static int resourceId2131886191 = 2131886191;


    public static int resourceId2131886329 = 2131886329;


    public static int resourceId2131886395 = 2131886395;


    public static int resourceId2131886500 = 2131886500;


    public static int resourceId2131886696 = 2131886696;


    public static int resourceId2131886781 = 2131886781;


    public static int resourceId2131887125 = 2131887125;


    public static int resourceId2131887257 = 2131887257;


    public static int resourceId2131887356 = 2131887356;


    public static int resourceId2131887502 = 2131887502;


    public static int resourceId2131887574 = 2131887574;


    public static int resourceId2131887698 = 2131887698;


    public static int resourceId2131887942 = 2131887942;


    public static int resourceId2131888072 = 2131888072;


    public static int resourceId2131888168 = 2131888168;


    public static int resourceId2131888245 = 2131888245;


    public static int resourceId2131888389 = 2131888389;


    public static int resourceId2131888485 = 2131888485;


    public static int resourceId2131888615 = 2131888615;


    public static int resourceId2131886192 = 2131886192;


    public static int resourceId2131886331 = 2131886331;


    public static int resourceId2131886399 = 2131886399;


    public static int resourceId2131886501 = 2131886501;


    public static int resourceId2131886699 = 2131886699;


    public static int resourceId2131886782 = 2131886782;


    public static int resourceId2131887131 = 2131887131;


    public static int resourceId2131887258 = 2131887258;


    public static int resourceId2131887357 = 2131887357;


    public static int resourceId2131887503 = 2131887503;


    public static int resourceId2131887576 = 2131887576;


    public static int resourceId2131887701 = 2131887701;


    public static int resourceId2131887944 = 2131887944;


    public static int resourceId2131888073 = 2131888073;


    public static int resourceId2131888170 = 2131888170;


    public static int resourceId2131888254 = 2131888254;


    public static int resourceId2131888399 = 2131888399;


    public static int resourceId2131888486 = 2131888486;


    /**
     * Another stretch restarts here. The previous field held 2131888486, and this one drops to
     * 2131886193. Stretches do not all have the same length, so a field's position in one stretch
     * says nothing about its position in another.
     */
    public static int resourceId2131886193 = 2131886193;


    public static int resourceId2131886333 = 2131886333;


    public static int resourceId2131886400 = 2131886400;


    public static int resourceId2131886502 = 2131886502;


    public static int resourceId2131886700 = 2131886700;


    public static int resourceId2131886783 = 2131886783;


    public static int resourceId2131887132 = 2131887132;


    public static int resourceId2131887266 = 2131887266;


    public static int resourceId2131887358 = 2131887358;


    public static int resourceId2131887504 = 2131887504;


    public static int resourceId2131887577 = 2131887577;


    public static int resourceId2131887702 = 2131887702;


    public static int resourceId2131887949 = 2131887949;


    public static int resourceId2131888074 = 2131888074;


    public static int resourceId2131888171 = 2131888171;


    public static int resourceId2131888258 = 2131888258;


    public static int resourceId2131888400 = 2131888400;


    public static int resourceId2131888488 = 2131888488;


    public static int resourceId2131886194 = 2131886194;


    public static int resourceId2131886334 = 2131886334;


    public static int resourceId2131886401 = 2131886401;


    public static int resourceId2131886506 = 2131886506;


    public static int resourceId2131886703 = 2131886703;


    public static int resourceId2131886784 = 2131886784;


    public static int resourceId2131887135 = 2131887135;


    public static int resourceId2131887268 = 2131887268;


    public static int resourceId2131887359 = 2131887359;


    public static int resourceId2131887507 = 2131887507;


    public static int resourceId2131887584 = 2131887584;


    public static int resourceId2131887705 = 2131887705;


    public static int resourceId2131887950 = 2131887950;


    public static int resourceId2131888075 = 2131888075;


    public static int resourceId2131888172 = 2131888172;


    public static int resourceId2131888260 = 2131888260;


    public static int resourceId2131888401 = 2131888401;


    public static int resourceId2131888489 = 2131888489;


    public static int resourceId2131886195 = 2131886195;


    public static int resourceId2131886337 = 2131886337;


    public static int resourceId2131886402 = 2131886402;


    public static int resourceId2131886510 = 2131886510;


    public static int resourceId2131886705 = 2131886705;


    public static int resourceId2131886785 = 2131886785;


    public static int resourceId2131887166 = 2131887166;


    public static int resourceId2131887269 = 2131887269;


    public static int resourceId2131887360 = 2131887360;


    public static int resourceId2131887508 = 2131887508;


    public static int resourceId2131887585 = 2131887585;


    public static int resourceId2131887706 = 2131887706;


    public static int resourceId2131887951 = 2131887951;


    public static int resourceId2131888077 = 2131888077;


    public static int resourceId2131888173 = 2131888173;


    public static int resourceId2131888269 = 2131888269;


    public static int resourceId2131888402 = 2131888402;


    public static int resourceId2131888490 = 2131888490;


    public static int resourceId2131886196 = 2131886196;


    public static int resourceId2131886338 = 2131886338;


    public static int resourceId2131886407 = 2131886407;


    public static int resourceId2131886511 = 2131886511;


    public static int resourceId2131886706 = 2131886706;


    public static int resourceId2131886786 = 2131886786;


    public static int resourceId2131887167 = 2131887167;


    public static int resourceId2131887270 = 2131887270;


    public static int resourceId2131887361 = 2131887361;


    public static int resourceId2131887509 = 2131887509;


    public static int resourceId2131887586 = 2131887586;


    public static int resourceId2131887722 = 2131887722;


    public static int resourceId2131887952 = 2131887952;


    public static int resourceId2131888079 = 2131888079;


    public static int resourceId2131888174 = 2131888174;


    public static int resourceId2131888282 = 2131888282;


    public static int resourceId2131888407 = 2131888407;


    public static int resourceId2131888491 = 2131888491;


    public static int resourceId2131886197 = 2131886197;


    public static int resourceId2131886339 = 2131886339;


    public static int resourceId2131886408 = 2131886408;


    public static int resourceId2131886512 = 2131886512;


    public static int resourceId2131886708 = 2131886708;


    public static int resourceId2131886789 = 2131886789;


    public static int resourceId2131887168 = 2131887168;


    public static int resourceId2131887271 = 2131887271;


    public static int resourceId2131887362 = 2131887362;


    public static int resourceId2131887510 = 2131887510;


    public static int resourceId2131887589 = 2131887589;


    public static int resourceId2131887723 = 2131887723;


    public static int resourceId2131887953 = 2131887953;


    public static int resourceId2131888080 = 2131888080;


    public static int resourceId2131888175 = 2131888175;


    public static int resourceId2131888283 = 2131888283;


    public static int resourceId2131888411 = 2131888411;


    public static int resourceId2131888493 = 2131888493;


    public static int resourceId2131886198 = 2131886198;


    public static int resourceId2131886340 = 2131886340;


    public static int resourceId2131886409 = 2131886409;


    public static int resourceId2131886513 = 2131886513;


    public static int resourceId2131886709 = 2131886709;


    public static int resourceId2131886794 = 2131886794;


    public static int resourceId2131887169 = 2131887169;


    public static int resourceId2131887272 = 2131887272;


    public static int resourceId2131887363 = 2131887363;


    public static int resourceId2131887514 = 2131887514;


    public static int resourceId2131887590 = 2131887590;


    public static int resourceId2131887726 = 2131887726;


    public static int resourceId2131887954 = 2131887954;


    public static int resourceId2131888081 = 2131888081;


    public static int resourceId2131888176 = 2131888176;


    public static int resourceId2131888284 = 2131888284;


    public static int resourceId2131888415 = 2131888415;


    public static int resourceId2131888495 = 2131888495;


    public static int resourceId2131886199 = 2131886199;


    public static int resourceId2131886341 = 2131886341;


    public static int resourceId2131886420 = 2131886420;


    public static int resourceId2131886514 = 2131886514;


    public static int resourceId2131886710 = 2131886710;


    public static int resourceId2131886797 = 2131886797;


    public static int resourceId2131887170 = 2131887170;


    public static int resourceId2131887275 = 2131887275;


    public static int resourceId2131887364 = 2131887364;


    public static int resourceId2131887518 = 2131887518;


    public static int resourceId2131887591 = 2131887591;


    public static int resourceId2131887727 = 2131887727;


    public static int resourceId2131887956 = 2131887956;


    public static int resourceId2131888084 = 2131888084;


    public static int resourceId2131888177 = 2131888177;


    public static int resourceId2131888285 = 2131888285;


    public static int resourceId2131888419 = 2131888419;


    public static int resourceId2131888498 = 2131888498;


    /**
     * This stretch opens with 2131886115, smaller than the opening value of any stretch before it,
     * and then jumps to 2131886200. Even the first field of each stretch is not in one rising
     * order across the file.
     */
    public static int resourceId2131886115 = 2131886115;


    public static int resourceId2131886200 = 2131886200;


    public static int resourceId2131886342 = 2131886342;


    public static int resourceId2131886421 = 2131886421;


    public static int resourceId2131886515 = 2131886515;


    public static int resourceId2131886711 = 2131886711;


    public static int resourceId2131886798 = 2131886798;


    public static int resourceId2131887171 = 2131887171;


    public static int resourceId2131887276 = 2131887276;


    public static int resourceId2131887365 = 2131887365;


    public static int resourceId2131887519 = 2131887519;


    public static int resourceId2131887592 = 2131887592;


    public static int resourceId2131887730 = 2131887730;


    public static int resourceId2131887965 = 2131887965;


    public static int resourceId2131888085 = 2131888085;


    public static int resourceId2131888178 = 2131888178;


    public static int resourceId2131888296 = 2131888296;


    public static int resourceId2131888424 = 2131888424;


    public static int resourceId2131888499 = 2131888499;


    public static int resourceId2131886116 = 2131886116;


    public static int resourceId2131886202 = 2131886202;


    public static int resourceId2131886343 = 2131886343;


    public static int resourceId2131886422 = 2131886422;


    public static int resourceId2131886516 = 2131886516;


    public static int resourceId2131886715 = 2131886715;


    public static int resourceId2131886799 = 2131886799;


    public static int resourceId2131887172 = 2131887172;


    public static int resourceId2131887277 = 2131887277;


    public static int resourceId2131887371 = 2131887371;


    public static int resourceId2131887520 = 2131887520;


    public static int resourceId2131887594 = 2131887594;


    public static int resourceId2131887731 = 2131887731;


    public static int resourceId2131887966 = 2131887966;


    public static int resourceId2131888090 = 2131888090;


    public static int resourceId2131888179 = 2131888179;


    public static int resourceId2131888297 = 2131888297;


    public static int resourceId2131888425 = 2131888425;


    public static int resourceId2131888500 = 2131888500;


    public static int resourceId2131886126 = 2131886126;


    public static int resourceId2131886204 = 2131886204;


    public static int resourceId2131886344 = 2131886344;


    public static int resourceId2131886423 = 2131886423;


    public static int resourceId2131886526 = 2131886526;


    public static int resourceId2131886716 = 2131886716;


    public static int resourceId2131886800 = 2131886800;


    public static int resourceId2131887173 = 2131887173;


    public static int resourceId2131887285 = 2131887285;


    public static int resourceId2131887376 = 2131887376;


    public static int resourceId2131887521 = 2131887521;


    public static int resourceId2131887595 = 2131887595;


    public static int resourceId2131887732 = 2131887732;


    public static int resourceId2131887969 = 2131887969;


    public static int resourceId2131888091 = 2131888091;


    public static int resourceId2131888180 = 2131888180;


    public static int resourceId2131888298 = 2131888298;


    public static int resourceId2131888426 = 2131888426;


    public static int resourceId2131888503 = 2131888503;


    public static int resourceId2131886127 = 2131886127;


    public static int resourceId2131886205 = 2131886205;


    public static int resourceId2131886345 = 2131886345;


    public static int resourceId2131886425 = 2131886425;


    public static int resourceId2131886527 = 2131886527;


    public static int resourceId2131886717 = 2131886717;


    public static int resourceId2131886801 = 2131886801;


    public static int resourceId2131887174 = 2131887174;


    public static int resourceId2131887289 = 2131887289;


    public static int resourceId2131887377 = 2131887377;


    public static int resourceId2131887522 = 2131887522;


    public static int resourceId2131887596 = 2131887596;


    public static int resourceId2131887733 = 2131887733;


    public static int resourceId2131887970 = 2131887970;


    public static int resourceId2131888092 = 2131888092;


    public static int resourceId2131888181 = 2131888181;


    public static int resourceId2131888299 = 2131888299;


    public static int resourceId2131888427 = 2131888427;


    public static int resourceId2131888505 = 2131888505;


    public static int resourceId2131886129 = 2131886129;


    public static int resourceId2131886206 = 2131886206;


    public static int resourceId2131886347 = 2131886347;


    public static int resourceId2131886426 = 2131886426;


    public static int resourceId2131886528 = 2131886528;


    public static int resourceId2131886718 = 2131886718;


    public static int resourceId2131886802 = 2131886802;


    public static int resourceId2131887175 = 2131887175;


    public static int resourceId2131887294 = 2131887294;


    public static int resourceId2131887385 = 2131887385;


    public static int resourceId2131887523 = 2131887523;


    public static int resourceId2131887597 = 2131887597;


    public static int resourceId2131887736 = 2131887736;


    public static int resourceId2131887972 = 2131887972;


    public static int resourceId2131888096 = 2131888096;


    public static int resourceId2131888182 = 2131888182;


    public static int resourceId2131888300 = 2131888300;


    public static int resourceId2131888430 = 2131888430;


    public static int resourceId2131888509 = 2131888509;


    public static int resourceId2131886130 = 2131886130;


    public static int resourceId2131886211 = 2131886211;


    public static int resourceId2131886349 = 2131886349;


    public static int resourceId2131886429 = 2131886429;


    public static int resourceId2131886529 = 2131886529;


    public static int resourceId2131886719 = 2131886719;


    public static int resourceId2131886803 = 2131886803;


    public static int resourceId2131887176 = 2131887176;


    public static int resourceId2131887295 = 2131887295;


    public static int resourceId2131887396 = 2131887396;


    public static int resourceId2131887524 = 2131887524;


    public static int resourceId2131887606 = 2131887606;


    public static int resourceId2131887737 = 2131887737;


    public static int resourceId2131887973 = 2131887973;


    public static int resourceId2131888098 = 2131888098;


    public static int resourceId2131888183 = 2131888183;


    public static int resourceId2131888301 = 2131888301;


    public static int resourceId2131888434 = 2131888434;


    public static int resourceId2131888513 = 2131888513;


    public static int resourceId2131886134 = 2131886134;


    public static int resourceId2131886212 = 2131886212;


    public static int resourceId2131886350 = 2131886350;


    public static int resourceId2131886433 = 2131886433;


    public static int resourceId2131886530 = 2131886530;


    public static int resourceId2131886724 = 2131886724;


    public static int resourceId2131886804 = 2131886804;


    public static int resourceId2131887177 = 2131887177;


    public static int resourceId2131887297 = 2131887297;


    public static int resourceId2131887397 = 2131887397;


    public static int resourceId2131887525 = 2131887525;


    public static int resourceId2131887607 = 2131887607;


    public static int resourceId2131887766 = 2131887766;


    public static int resourceId2131887976 = 2131887976;


    public static int resourceId2131888099 = 2131888099;


    public static int resourceId2131888187 = 2131888187;


    public static int resourceId2131888302 = 2131888302;


    public static int resourceId2131888435 = 2131888435;


    public static int resourceId2131888516 = 2131888516;


    public static int resourceId2131886136 = 2131886136;


    public static int resourceId2131886213 = 2131886213;


    public static int resourceId2131886351 = 2131886351;


    public static int resourceId2131886434 = 2131886434;


    public static int resourceId2131886531 = 2131886531;


    public static int resourceId2131886725 = 2131886725;


    public static int resourceId2131886805 = 2131886805;


    public static int resourceId2131887178 = 2131887178;


    public static int resourceId2131887303 = 2131887303;


    public static int resourceId2131887399 = 2131887399;


    public static int resourceId2131887526 = 2131887526;


    public static int resourceId2131887608 = 2131887608;


    public static int resourceId2131887865 = 2131887865;


    public static int resourceId2131887977 = 2131887977;


    public static int resourceId2131888102 = 2131888102;


    public static int resourceId2131888188 = 2131888188;


    public static int resourceId2131888303 = 2131888303;


    public static int resourceId2131888436 = 2131888436;


    public static int resourceId2131888521 = 2131888521;


    public static int resourceId2131886137 = 2131886137;


    public static int resourceId2131886214 = 2131886214;


    public static int resourceId2131886354 = 2131886354;


    public static int resourceId2131886436 = 2131886436;


    public static int resourceId2131886533 = 2131886533;


    public static int resourceId2131886727 = 2131886727;


    public static int resourceId2131886806 = 2131886806;


    public static int resourceId2131887182 = 2131887182;


    public static int resourceId2131887306 = 2131887306;


    public static int resourceId2131887400 = 2131887400;


    public static int resourceId2131887529 = 2131887529;


    public static int resourceId2131887611 = 2131887611;


    public static int resourceId2131887881 = 2131887881;


    public static int resourceId2131887978 = 2131887978;


    public static int resourceId2131888103 = 2131888103;


    public static int resourceId2131888191 = 2131888191;


    public static int resourceId2131888304 = 2131888304;


    public static int resourceId2131888437 = 2131888437;


    public static int resourceId2131888527 = 2131888527;


    public static int resourceId2131886138 = 2131886138;


    public static int resourceId2131886215 = 2131886215;


    public static int resourceId2131886355 = 2131886355;


    public static int resourceId2131886437 = 2131886437;


    public static int resourceId2131886558 = 2131886558;


    public static int resourceId2131886729 = 2131886729;


    public static int resourceId2131886821 = 2131886821;


    public static int resourceId2131887185 = 2131887185;


    public static int resourceId2131887307 = 2131887307;


    public static int resourceId2131887405 = 2131887405;


    public static int resourceId2131887530 = 2131887530;


    public static int resourceId2131887612 = 2131887612;


    public static int resourceId2131887883 = 2131887883;


    public static int resourceId2131887979 = 2131887979;


    public static int resourceId2131888104 = 2131888104;


    public static int resourceId2131888192 = 2131888192;


    public static int resourceId2131888305 = 2131888305;


    public static int resourceId2131888438 = 2131888438;


    public static int resourceId2131888528 = 2131888528;


    public static int resourceId2131886139 = 2131886139;


    public static int resourceId2131886216 = 2131886216;


    public static int resourceId2131886356 = 2131886356;


    public static int resourceId2131886439 = 2131886439;


    public static int resourceId2131886559 = 2131886559;


    public static int resourceId2131886731 = 2131886731;


    public static int resourceId2131886822 = 2131886822;


    public static int resourceId2131887186 = 2131887186;


    public static int resourceId2131887308 = 2131887308;


    public static int resourceId2131887412 = 2131887412;


    public static int resourceId2131887531 = 2131887531;


    public static int resourceId2131887613 = 2131887613;


    public static int resourceId2131887890 = 2131887890;


    public static int resourceId2131887980 = 2131887980;


    public static int resourceId2131888105 = 2131888105;


    public static int resourceId2131888194 = 2131888194;


    public static int resourceId2131888306 = 2131888306;


    public static int resourceId2131888439 = 2131888439;


    public static int resourceId2131888529 = 2131888529;


    public static int resourceId2131886140 = 2131886140;


    public static int resourceId2131886223 = 2131886223;


    public static int resourceId2131886357 = 2131886357;


    public static int resourceId2131886440 = 2131886440;


    public static int resourceId2131886560 = 2131886560;


    public static int resourceId2131886732 = 2131886732;


    public static int resourceId2131886824 = 2131886824;


    public static int resourceId2131887187 = 2131887187;


    public static int resourceId2131887310 = 2131887310;


    public static int resourceId2131887413 = 2131887413;


    public static int resourceId2131887532 = 2131887532;


    public static int resourceId2131887614 = 2131887614;


    public static int resourceId2131887891 = 2131887891;


    public static int resourceId2131887981 = 2131887981;


    public static int resourceId2131888108 = 2131888108;


    public static int resourceId2131888195 = 2131888195;


    public static int resourceId2131888307 = 2131888307;


    public static int resourceId2131888440 = 2131888440;


    public static int resourceId2131888531 = 2131888531;


    public static int resourceId2131886141 = 2131886141;


    public static int resourceId2131886228 = 2131886228;


    public static int resourceId2131886358 = 2131886358;


    public static int resourceId2131886442 = 2131886442;


    public static int resourceId2131886561 = 2131886561;


    public static int resourceId2131886734 = 2131886734;


    public static int resourceId2131886826 = 2131886826;


    public static int resourceId2131887188 = 2131887188;


    public static int resourceId2131887317 = 2131887317;


    public static int resourceId2131887414 = 2131887414;


    public static int resourceId2131887533 = 2131887533;


    public static int resourceId2131887615 = 2131887615;


    public static int resourceId2131887892 = 2131887892;


    public static int resourceId2131887982 = 2131887982;


    public static int resourceId2131888116 = 2131888116;


    public static int resourceId2131888196 = 2131888196;


    public static int resourceId2131888308 = 2131888308;


    public static int resourceId2131888441 = 2131888441;


    public static int resourceId2131888533 = 2131888533;


    public static int resourceId2131886142 = 2131886142;


    public static int resourceId2131886229 = 2131886229;


    public static int resourceId2131886359 = 2131886359;


    public static int resourceId2131886443 = 2131886443;


    public static int resourceId2131886569 = 2131886569;


    public static int resourceId2131886735 = 2131886735;


    public static int resourceId2131886834 = 2131886834;


    public static int resourceId2131887189 = 2131887189;


    public static int resourceId2131887319 = 2131887319;


    public static int resourceId2131887415 = 2131887415;


    public static int resourceId2131887534 = 2131887534;


    public static int resourceId2131887616 = 2131887616;


    public static int resourceId2131887893 = 2131887893;


    public static int resourceId2131887983 = 2131887983;


    public static int resourceId2131888125 = 2131888125;


    public static int resourceId2131888202 = 2131888202;


    public static int resourceId2131888309 = 2131888309;


    public static int resourceId2131888442 = 2131888442;


    public static int resourceId2131888534 = 2131888534;


    public static int resourceId2131886143 = 2131886143;


    public static int resourceId2131886230 = 2131886230;


    public static int resourceId2131886361 = 2131886361;


    public static int resourceId2131886444 = 2131886444;


    public static int resourceId2131886570 = 2131886570;


    public static int resourceId2131886736 = 2131886736;


    public static int resourceId2131886835 = 2131886835;


    public static int resourceId2131887190 = 2131887190;


    public static int resourceId2131887320 = 2131887320;


    public static int resourceId2131887416 = 2131887416;


    public static int resourceId2131887535 = 2131887535;


    public static int resourceId2131887618 = 2131887618;


    public static int resourceId2131887894 = 2131887894;


    public static int resourceId2131887984 = 2131887984;


    public static int resourceId2131888127 = 2131888127;


    public static int resourceId2131888203 = 2131888203;


    public static int resourceId2131888310 = 2131888310;


    public static int resourceId2131888443 = 2131888443;


    public static int resourceId2131888536 = 2131888536;


    public static int resourceId2131886146 = 2131886146;


    public static int resourceId2131886233 = 2131886233;


    public static int resourceId2131886364 = 2131886364;


    public static int resourceId2131886445 = 2131886445;


    public static int resourceId2131886613 = 2131886613;


    public static int resourceId2131886737 = 2131886737;


    public static int resourceId2131886840 = 2131886840;


    public static int resourceId2131887206 = 2131887206;


    public static int resourceId2131887325 = 2131887325;


    public static int resourceId2131887417 = 2131887417;


    public static int resourceId2131887536 = 2131887536;


    public static int resourceId2131887620 = 2131887620;


    public static int resourceId2131887895 = 2131887895;


    public static int resourceId2131887985 = 2131887985;


    public static int resourceId2131888129 = 2131888129;


    public static int resourceId2131888206 = 2131888206;


    public static int resourceId2131888311 = 2131888311;


    public static int resourceId2131888445 = 2131888445;


    public static int resourceId2131888537 = 2131888537;


    public static int resourceId2131886147 = 2131886147;


    public static int resourceId2131886247 = 2131886247;


    public static int resourceId2131886365 = 2131886365;


    public static int resourceId2131886446 = 2131886446;


    public static int resourceId2131886633 = 2131886633;


    public static int resourceId2131886738 = 2131886738;


    public static int resourceId2131886843 = 2131886843;


    public static int resourceId2131887208 = 2131887208;


    public static int resourceId2131887327 = 2131887327;


    public static int resourceId2131887418 = 2131887418;


    public static int resourceId2131887537 = 2131887537;


    public static int resourceId2131887621 = 2131887621;


    public static int resourceId2131887897 = 2131887897;


    public static int resourceId2131887986 = 2131887986;


    public static int resourceId2131888130 = 2131888130;


    public static int resourceId2131888207 = 2131888207;


    public static int resourceId2131888312 = 2131888312;


    public static int resourceId2131888446 = 2131888446;


    public static int resourceId2131888540 = 2131888540;


    public static int resourceId2131886148 = 2131886148;


    public static int resourceId2131886249 = 2131886249;


    public static int resourceId2131886366 = 2131886366;


    public static int resourceId2131886447 = 2131886447;


    public static int resourceId2131886655 = 2131886655;


    public static int resourceId2131886739 = 2131886739;


    public static int resourceId2131886855 = 2131886855;


    public static int resourceId2131887209 = 2131887209;


    public static int resourceId2131887328 = 2131887328;


    public static int resourceId2131887419 = 2131887419;


    public static int resourceId2131887538 = 2131887538;


    public static int resourceId2131887622 = 2131887622;


    public static int resourceId2131887901 = 2131887901;


    public static int resourceId2131887987 = 2131887987;


    public static int resourceId2131888141 = 2131888141;


    public static int resourceId2131888209 = 2131888209;


    public static int resourceId2131888313 = 2131888313;


    public static int resourceId2131888448 = 2131888448;


    public static int resourceId2131888541 = 2131888541;


    public static int resourceId2131886149 = 2131886149;


    public static int resourceId2131886277 = 2131886277;


    public static int resourceId2131886367 = 2131886367;


    public static int resourceId2131886450 = 2131886450;


    public static int resourceId2131886656 = 2131886656;


    public static int resourceId2131886740 = 2131886740;


    public static int resourceId2131886856 = 2131886856;


    public static int resourceId2131887210 = 2131887210;


    public static int resourceId2131887329 = 2131887329;


    public static int resourceId2131887421 = 2131887421;


    public static int resourceId2131887539 = 2131887539;


    public static int resourceId2131887623 = 2131887623;


    public static int resourceId2131887902 = 2131887902;


    public static int resourceId2131887988 = 2131887988;


    public static int resourceId2131888143 = 2131888143;


    public static int resourceId2131888211 = 2131888211;


    public static int resourceId2131888314 = 2131888314;


    public static int resourceId2131888451 = 2131888451;


    public static int resourceId2131888543 = 2131888543;


    public static int resourceId2131886150 = 2131886150;


    public static int resourceId2131886278 = 2131886278;


    public static int resourceId2131886368 = 2131886368;


    public static int resourceId2131886451 = 2131886451;


    public static int resourceId2131886664 = 2131886664;


    public static int resourceId2131886741 = 2131886741;


    public static int resourceId2131886989 = 2131886989;


    public static int resourceId2131887211 = 2131887211;


    public static int resourceId2131887331 = 2131887331;


    public static int resourceId2131887423 = 2131887423;


    public static int resourceId2131887540 = 2131887540;


    public static int resourceId2131887624 = 2131887624;


    public static int resourceId2131887903 = 2131887903;


    public static int resourceId2131887989 = 2131887989;


    public static int resourceId2131888144 = 2131888144;


    public static int resourceId2131888212 = 2131888212;


    public static int resourceId2131888316 = 2131888316;


    public static int resourceId2131888452 = 2131888452;


    public static int resourceId2131888546 = 2131888546;


    public static int resourceId2131886151 = 2131886151;


    public static int resourceId2131886279 = 2131886279;


    public static int resourceId2131886369 = 2131886369;


    public static int resourceId2131886452 = 2131886452;


    public static int resourceId2131886666 = 2131886666;


    public static int resourceId2131886742 = 2131886742;


    public static int resourceId2131886993 = 2131886993;


    public static int resourceId2131887212 = 2131887212;


    public static int resourceId2131887332 = 2131887332;


    public static int resourceId2131887424 = 2131887424;


    public static int resourceId2131887541 = 2131887541;


    public static int resourceId2131887625 = 2131887625;


    public static int resourceId2131887904 = 2131887904;


    public static int resourceId2131887992 = 2131887992;


    public static int resourceId2131888145 = 2131888145;


    public static int resourceId2131888216 = 2131888216;


    public static int resourceId2131888317 = 2131888317;


    public static int resourceId2131888454 = 2131888454;


    public static int resourceId2131888547 = 2131888547;


    public static int resourceId2131886152 = 2131886152;


    public static int resourceId2131886280 = 2131886280;


    public static int resourceId2131886370 = 2131886370;


    public static int resourceId2131886453 = 2131886453;


    public static int resourceId2131886667 = 2131886667;


    public static int resourceId2131886743 = 2131886743;


    public static int resourceId2131886996 = 2131886996;


    public static int resourceId2131887214 = 2131887214;


    public static int resourceId2131887333 = 2131887333;


    public static int resourceId2131887425 = 2131887425;


    public static int resourceId2131887543 = 2131887543;


    public static int resourceId2131887626 = 2131887626;


    public static int resourceId2131887905 = 2131887905;


    public static int resourceId2131887993 = 2131887993;


    public static int resourceId2131888146 = 2131888146;


    public static int resourceId2131888217 = 2131888217;


    public static int resourceId2131888318 = 2131888318;


    public static int resourceId2131888455 = 2131888455;


    public static int resourceId2131888549 = 2131888549;


    public static int resourceId2131886153 = 2131886153;


    public static int resourceId2131886281 = 2131886281;


    public static int resourceId2131886371 = 2131886371;


    public static int resourceId2131886454 = 2131886454;


    public static int resourceId2131886668 = 2131886668;


    public static int resourceId2131886745 = 2131886745;


    public static int resourceId2131887018 = 2131887018;


    public static int resourceId2131887215 = 2131887215;


    public static int resourceId2131887335 = 2131887335;


    public static int resourceId2131887426 = 2131887426;


    public static int resourceId2131887545 = 2131887545;


    public static int resourceId2131887629 = 2131887629;


    public static int resourceId2131887906 = 2131887906;


    public static int resourceId2131887994 = 2131887994;


    public static int resourceId2131888147 = 2131888147;


    public static int resourceId2131888218 = 2131888218;


    public static int resourceId2131888319 = 2131888319;


    public static int resourceId2131888456 = 2131888456;


    public static int resourceId2131888552 = 2131888552;


    public static int resourceId2131886154 = 2131886154;


    public static int resourceId2131886282 = 2131886282;


    public static int resourceId2131886372 = 2131886372;


    public static int resourceId2131886455 = 2131886455;


    public static int resourceId2131886669 = 2131886669;


    public static int resourceId2131886746 = 2131886746;


    public static int resourceId2131887019 = 2131887019;


    public static int resourceId2131887216 = 2131887216;


    public static int resourceId2131887336 = 2131887336;


    public static int resourceId2131887427 = 2131887427;


    public static int resourceId2131887546 = 2131887546;


    public static int resourceId2131887630 = 2131887630;


    public static int resourceId2131887907 = 2131887907;


    public static int resourceId2131887995 = 2131887995;


    public static int resourceId2131888148 = 2131888148;


    public static int resourceId2131888219 = 2131888219;


    public static int resourceId2131888320 = 2131888320;


    public static int resourceId2131888457 = 2131888457;


    public static int resourceId2131888556 = 2131888556;


    public static int resourceId2131886155 = 2131886155;


    public static int resourceId2131886283 = 2131886283;


    public static int resourceId2131886373 = 2131886373;


    public static int resourceId2131886456 = 2131886456;


    public static int resourceId2131886670 = 2131886670;


    public static int resourceId2131886748 = 2131886748;


    public static int resourceId2131887020 = 2131887020;


    public static int resourceId2131887217 = 2131887217;


    public static int resourceId2131887337 = 2131887337;


    public static int resourceId2131887428 = 2131887428;


    public static int resourceId2131887548 = 2131887548;


    public static int resourceId2131887631 = 2131887631;


    public static int resourceId2131887908 = 2131887908;


    public static int resourceId2131888000 = 2131888000;


    public static int resourceId2131888149 = 2131888149;


    public static int resourceId2131888220 = 2131888220;


    public static int resourceId2131888321 = 2131888321;


    public static int resourceId2131888458 = 2131888458;


    public static int resourceId2131888557 = 2131888557;


    public static int resourceId2131886156 = 2131886156;


    public static int resourceId2131886284 = 2131886284;


    public static int resourceId2131886374 = 2131886374;


    public static int resourceId2131886457 = 2131886457;


    public static int resourceId2131886671 = 2131886671;


    public static int resourceId2131886750 = 2131886750;


    public static int resourceId2131887021 = 2131887021;


    public static int resourceId2131887218 = 2131887218;


    public static int resourceId2131887338 = 2131887338;


    public static int resourceId2131887430 = 2131887430;


    public static int resourceId2131887549 = 2131887549;


    public static int resourceId2131887632 = 2131887632;


    public static int resourceId2131887909 = 2131887909;


    public static int resourceId2131888001 = 2131888001;


    public static int resourceId2131888150 = 2131888150;


    public static int resourceId2131888221 = 2131888221;


    public static int resourceId2131888338 = 2131888338;


    public static int resourceId2131888460 = 2131888460;


    /**
     * Last literal field. Because each literal field's name embeds its value, and Java forbids two
     * fields of the same name in one class, no number can appear twice in this block unless its
     * name is changed. Everything below is set from R.string instead of a literal.
     */
    public static int resourceId2131888558 = 2131888558;

    // Named fields, initialised from the generated R class.
    public static int Article_color = R.string.Article_color;
    /**
     * From here on each value comes from the R.string field named on the right, not from this
     * file, and is read when this class is initialised. If that R.string field is renamed or
     * removed, this line stops compiling, so those names and these fields must change together.
     */
    public static int CONFIRM_DIALOG_MESSAGE = R.string.CONFIRM_DIALOG_MESSAGE;
    public static int CONFIRM_DIALOG_TITLE = R.string.CONFIRM_DIALOG_TITLE;
    /**
     * The two button fields read separate R.string entries. Swapping the names on the right swaps
     * what every caller of NEGATIVE_BUTTON and POSITIVE_BUTTON receives, with no compile error to
     * warn of it.
     */
    public static int NEGATIVE_BUTTON = R.string.NEGATIVE_BUTTON;
    public static int POSITIVE_BUTTON = R.string.POSITIVE_BUTTON;
    /**
     * The upper-case STATUS_ fields and the camel-case printerStatus fields further down read
     * different R.string entries. For example, STATUS_BUFFER_FULL reads
     * R.string.STATUS_BUFFER_FULL, while printerStatusBufferFull reads
     * R.string.printerStatusBufferFull. The two can differ, and changing one entry leaves the
     * other field untouched.
     */
    public static int STATUS_BUFFER_FULL = R.string.STATUS_BUFFER_FULL;
    public static int STATUS_DISCONNECTED = R.string.STATUS_DISCONNECTED;
    public static int STATUS_DOWNLOADING = R.string.STATUS_DOWNLOADING;
    public static int STATUS_DOWNLOADING_SLOW = R.string.STATUS_DOWNLOADING_SLOW;
    public static int STATUS_EXPECTED_STOCK = R.string.STATUS_EXPECTED_STOCK;
    public static int STATUS_FAILED = R.string.STATUS_FAILED;
    public static int STATUS_INDEXING = R.string.STATUS_INDEXING;
    public static int STATUS_MEDIA_ERROR = R.string.STATUS_MEDIA_ERROR;
    public static int STATUS_NOT_READY = R.string.STATUS_NOT_READY;
    public static int STATUS_OPEN = R.string.STATUS_OPEN;
    /**
     * STATUS_OUT_OF_INK and STATUS_OUT_OF_PAPER have camel-case counterparts further down that
     * read their own R.string entries. Code that maps a state to one of these fields must stay
     * consistent about which family it uses.
     */
    public static int STATUS_OUT_OF_INK = R.string.STATUS_OUT_OF_INK;
    public static int STATUS_OUT_OF_PAPER = R.string.STATUS_OUT_OF_PAPER;
    public static int STATUS_PAUSED = R.string.STATUS_PAUSED;
    public static int STATUS_PRINTING = R.string.STATUS_PRINTING;
    /**
     * STATUS_READY and STATUS_PRINTING have no printerStatus counterpart in this class. Code that
     * switches between the two families will find no camel-case field for these states.
     */
    public static int STATUS_READY = R.string.STATUS_READY;
    public static int STATUS_TOO_COLD = R.string.STATUS_TOO_COLD;
    public static int STATUS_TOO_HOT = R.string.STATUS_TOO_HOT;
    public static int STATUS_UNKNOWN = R.string.STATUS_UNKNOWN;
    /**
     * STATUS_VALIDATION and its OUTDATED and UNKNOWN variants are three separate R.string entries.
     * None of them is derived from another, so adding a fourth variant means adding both an
     * R.string entry and a field here.
     */
    public static int STATUS_VALIDATION = R.string.STATUS_VALIDATION;
    public static int STATUS_VALIDATION_OUTDATED = R.string.STATUS_VALIDATION_OUTDATED;
    public static int STATUS_VALIDATION_UNKNOWN = R.string.STATUS_VALIDATION_UNKNOWN;
    /**
     * Several OK-style fields read distinct R.string entries: action_ok, ok, okButton,
     * dialogPositiveButton, and resourceId_2131886734 from dialog_ok. Picking a different one of
     * them changes the value a caller gets, even though the names look interchangeable.
     */
    public static int action_ok = R.string.action_ok;
    public static int apply = R.string.apply;
    /**
     * Each article3_article_details_key field uses the same name as the R.string entry it reads. A
     * new key should therefore keep the two names identical, so that a search for either name
     * finds both.
     */
    public static int article3_article_details_key_age_group = R.string.article3_article_details_key_age_group;
    public static int article3_article_details_key_brand = R.string.article3_article_details_key_brand;
    public static int article3_article_details_key_category = R.string.article3_article_details_key_category;
    public static int article3_article_details_key_code = R.string.article3_article_details_key_code;
    public static int article3_article_details_key_color = R.string.article3_article_details_key_color;
    /**
     * Like every key field around it, this one reads a single R.string entry. Nothing in this
     * class enforces an order or a completeness check across the key fields.
     */
    public static int article3_article_details_key_company_prefix_length = R.string.article3_article_details_key_company_prefix_length;
    /**
     * The three custom key fields are independent entries. Adding a custom4 needs both an R.string
     * entry and a matching line here, and no other code in this class has to change.
     */
    public static int article3_article_details_key_custom1 = R.string.article3_article_details_key_custom1;
    public static int article3_article_details_key_custom2 = R.string.article3_article_details_key_custom2;
    public static int article3_article_details_key_custom3 = R.string.article3_article_details_key_custom3;
    public static int article3_article_details_key_department = R.string.article3_article_details_key_department;
    public static int article3_article_details_key_fabric = R.string.article3_article_details_key_fabric;
    public static int article3_article_details_key_gender = R.string.article3_article_details_key_gender;
    public static int article3_article_details_key_name = R.string.article3_article_details_key_name;
    public static int article3_article_details_key_price = R.string.article3_article_details_key_price;
    public static int article3_article_details_key_refill_category = R.string.article3_article_details_key_refill_category;
    public static int article3_article_details_key_season = R.string.article3_article_details_key_season;
    public static int article3_article_details_key_size = R.string.article3_article_details_key_size;
    public static int article3_article_details_key_sku_code = R.string.article3_article_details_key_sku_code;
    public static int article3_article_details_key_style = R.string.article3_article_details_key_style;
    public static int article3_article_details_key_supplier = R.string.article3_article_details_key_supplier;
    public static int articleImageTitle = R.string.articleImageTitle;
    /**
     * The long field name matches its R.string name exactly. Shortening one without the other
     * breaks compilation, because the right-hand side must name an existing R.string field.
     */
    public static int attempt_to_get_next_batch_of_tasks_from_data_warehouse_web_service = R.string.attempt_to_get_next_batch_of_tasks_from_data_warehouse_web_service;
    public static int bluetoothDisabledMessage = R.string.bluetoothDisabledMessage;
    public static int bluetoothDisabledTitle = R.string.bluetoothDisabledTitle;
    public static int bluetoothSettings = R.string.bluetoothSettings;
    public static int box_shipment = R.string.box_shipment;
    public static int cancel = R.string.cancel;
    /**
     * Correct and Incorrect each come as a title and message pair from four separate R.string
     * entries. A caller showing one result must take the title and message from the same pair.
     */
    public static int checkMatrixResultScreen_Correct_message = R.string.checkMatrixResultScreen_Correct_message;
    public static int checkMatrixResultScreen_Correct_title = R.string.checkMatrixResultScreen_Correct_title;
    public static int checkMatrixResultScreen_Incorrect_message = R.string.checkMatrixResultScreen_Incorrect_message;
    public static int checkMatrixResultScreen_Incorrect_title = R.string.checkMatrixResultScreen_Incorrect_title;
    public static int continueButtonText = R.string.continueButtonText;
    /**
     * defaultProgressText and defaultStatusText are separate entries, as is loading_progress
     * further down. Choosing among them changes which R.string value a caller displays.
     */
    public static int defaultProgressText = R.string.defaultProgressText;
    public static int defaultStatusText = R.string.defaultStatusText;
    /**
     * detailTitleFormat, like nameWithDefinition below, is read as a plain int here. Whatever that
     * entry holds, this class passes it on unchanged and never formats anything itself.
     */
    public static int detailTitleFormat = R.string.detailTitleFormat;
    public static int dialogMessage = R.string.dialogMessage;
    public static int dialogPositiveButton = R.string.dialogPositiveButton;
    public static int dialogTitle = R.string.dialogTitle;
    /**
     * The three download label fields cover done, idle and in progress as separate entries. A
     * caller choosing among them by state owns that mapping, since this class holds no logic.
     */
    public static int downloadDoneLabel = R.string.downloadDoneLabel;
    public static int downloadIdleLabel = R.string.downloadIdleLabel;
    public static int downloadInProgressLabel = R.string.downloadInProgressLabel;
    public static int ellipsoide_y = R.string.ellipsoide_y;
    /**
     * errorDialogTitle and errorDialogMessage read their own entries and are distinct from
     * dialogTitle and dialogMessage above. Using one pair where the other is meant yields
     * different values without any compile-time error.
     */
    public static int errorDialogMessage = R.string.errorDialogMessage;
    public static int errorDialogTitle = R.string.errorDialogTitle;
    public static int errorScanFailed = R.string.errorScanFailed;
    public static int error_retailsuite_connection = R.string.error_retailsuite_connection;
    /**
     * fallbackSourceName and sourceNameFallback, further down, read two different R.string entries
     * despite their similar names. They can hold different values, so callers must pick the exact
     * name they mean.
     */
    public static int fallbackSourceName = R.string.fallbackSourceName;
    public static int firstPageTitle = R.string.firstPageTitle;
    public static int genericError = R.string.genericError;
    /**
     * Despite the Id in its name, this field is set from R.string like its neighbours, not from a
     * literal.
     */
    public static int identifyConfigResId = R.string.identifyConfigResId;
    public static int identifyTitle = R.string.identifyTitle;
    public static int identify_session_confirm = R.string.identify_session_confirm;
    public static int itemCountLabel = R.string.itemCountLabel;
    public static int labelErrorTitle = R.string.labelErrorTitle;
    public static int labelNotProgrammedMessage = R.string.labelNotProgrammedMessage;
    public static int lanvaRiaErrorMessage = R.string.lanvaRiaErrorMessage;
    public static int load_shipments = R.string.load_shipments;
    /**
     * loading_indeterminate and loading_progress read separate entries. A caller that can measure
     * progress and one that cannot must choose between them.
     */
    public static int loading_indeterminate = R.string.loading_indeterminate;
    public static int loading_progress = R.string.loading_progress;
    /**
     * Low battery comes as two title and message pairs, a general pair and an Empty pair. Each of
     * the four fields reads its own R.string entry.
     */
    public static int lowBatteryEmptyMessage = R.string.lowBatteryEmptyMessage;
    public static int lowBatteryEmptyTitle = R.string.lowBatteryEmptyTitle;
    public static int lowBatteryMessage = R.string.lowBatteryMessage;
    public static int lowBatteryTitle = R.string.lowBatteryTitle;
    public static int missingValueText = R.string.missingValueText;
    /**
     * The four msgScan fields read separate entries for detail, error, notice and warning. Any
     * severity-to-field mapping lives in calling code, not here.
     */
    public static int msgScanDetail = R.string.msgScanDetail;
    public static int msgScanError = R.string.msgScanError;
    public static int msgScanNotice = R.string.msgScanNotice;
    public static int msgScanWarning = R.string.msgScanWarning;
    public static int nameWithDefinition = R.string.nameWithDefinition;
    /**
     * networkConnected, networkOther and networkWifi are separate entries. noNetwork, a few lines
     * down, is a fourth one, outside this naming pattern.
     */
    public static int networkConnected = R.string.networkConnected;
    public static int networkOther = R.string.networkOther;
    public static int networkWifi = R.string.networkWifi;
    public static int newPrintButtonText = R.string.newPrintButtonText;
    /**
     * noLabelsMessage and tooManyLabelsMessage, further down, are separate entries. Code reporting
     * a label count outside some range picks one of them.
     */
    public static int noLabelsMessage = R.string.noLabelsMessage;
    public static int noNetwork = R.string.noNetwork;
    public static int noPrinter = R.string.noPrinter;
    public static int noSizeAvailable = R.string.noSizeAvailable;
    public static int noStock = R.string.noStock;
    public static int noTag = R.string.noTag;
    /**
     * nonZeroCountText and zeroCountText, at the end, are separate entries. A caller picks between
     * them by testing a count against zero, and this class holds no such test.
     */
    public static int nonZeroCountText = R.string.nonZeroCountText;
    public static int notAvailable = R.string.notAvailable;
    public static int noticeNavigate = R.string.noticeNavigate;
    public static int notificationText = R.string.notificationText;
    public static int notificationTitle = R.string.notificationTitle;
    public static int ok = R.string.ok;
    public static int okButton = R.string.okButton;
    public static int pallet_shipment = R.string.pallet_shipment;
    /**
     * Each print job state has a full field and a short field reading different R.string entries.
     * For example, print_job_state_completed and print_job_state_short_completed may hold
     * different values. A new state needs both lines to keep the two families aligned.
     */
    public static int print_job_state_completed = R.string.print_job_state_completed;
    public static int print_job_state_paused = R.string.print_job_state_paused;
    public static int print_job_state_printing = R.string.print_job_state_printing;
    public static int print_job_state_queued = R.string.print_job_state_queued;
    /**
     * The short variants cover the same five states as the full ones: completed, paused, printing,
     * queued and terminated. Each reads its own entry.
     */
    public static int print_job_state_short_completed = R.string.print_job_state_short_completed;
    public static int print_job_state_short_paused = R.string.print_job_state_short_paused;
    public static int print_job_state_short_printing = R.string.print_job_state_short_printing;
    public static int print_job_state_short_queued = R.string.print_job_state_short_queued;
    public static int print_job_state_short_terminated = R.string.print_job_state_short_terminated;
    public static int print_job_state_terminated = R.string.print_job_state_terminated;
    public static int printerDescription = R.string.printerDescription;
    /**
     * The printerStatus fields each read an entry separate from their upper-case STATUS_
     * counterparts above, so printerStatusUnknown and STATUS_UNKNOWN are independent values.
     */
    public static int printerStatusBufferFull = R.string.printerStatusBufferFull;
    public static int printerStatusDisconnected = R.string.printerStatusDisconnected;
    public static int printerStatusMediaError = R.string.printerStatusMediaError;
    public static int printerStatusNotReady = R.string.printerStatusNotReady;
    public static int printerStatusOpen = R.string.printerStatusOpen;
    public static int printerStatusOutOfInk = R.string.printerStatusOutOfInk;
    public static int printerStatusOutOfPaper = R.string.printerStatusOutOfPaper;
    public static int printerStatusPaused = R.string.printerStatusPaused;
    public static int printerStatusTooCold = R.string.printerStatusTooCold;
    public static int printerStatusTooHot = R.string.printerStatusTooHot;
    public static int printerStatusUnknown = R.string.printerStatusUnknown;
    public static int raiseVolume = R.string.raiseVolume;
    /**
     * readerConnectFailed stands apart from screen_reader_connect_error and its body field lower
     * down. They read different R.string entries, so a connection failure can show different
     * values depending on which field the caller uses.
     */
    public static int readerConnectFailed = R.string.readerConnectFailed;
    /**
     * readerListError and readerName each come as title and message pairs from four entries. Each
     * caller must keep a pair together.
     */
    public static int readerListErrorMessage = R.string.readerListErrorMessage;
    public static int readerListErrorTitle = R.string.readerListErrorTitle;
    public static int readerNameMessage = R.string.readerNameMessage;
    public static int readerNameTitle = R.string.readerNameTitle;
    /**
     * Despite the Id in its name, readerTypeId takes its value from R.string like the rest of this
     * block.
     */
    public static int readerTypeId = R.string.readerTypeId;
    public static int refillTitle = R.string.refillTitle;
    public static int regulationNotSet = R.string.regulationNotSet;
    public static int removeItemErrorMessage = R.string.removeItemErrorMessage;
    /**
     * These underscore fields carry numbers in their names, but their values come from the named
     * R.string entries, not from those digits. For example, resourceId_2131886166 holds
     * R.string.connection_error_dialog_message. The literal field resourceId2131886166 above
     * always starts as 2131886166. The two are never tied together.
     */
    public static int resourceId_2131886166 = R.string.connection_error_dialog_message;
    public static int resourceId_2131886167 = R.string.connection_error_dialog_title;
    public static int resourceId_2131886168 = R.string.regulation_support_dialog_message;
    public static int resourceId_2131886169 = R.string.regulation_support_dialog_title;
    /**
     * The restart dialog's button, message and title use three consecutive numbered names. Each
     * value still comes from its own R.string entry.
     */
    public static int resourceId_2131886173 = R.string.restart_dialog_button;
    /**
     * No literal field carries 2131886174. This underscore field exists only in this block and is
     * set from R.string.restart_dialog_message.
     */
    public static int resourceId_2131886174 = R.string.restart_dialog_message;
    public static int resourceId_2131886175 = R.string.restart_dialog_title;
    /**
     * Loading and failed for the date and time check sit apart, here and at resourceId_2131888085.
     * Callers must use both numbered names to show the two states.
     */
    public static int resourceId_2131886711 = R.string.date_time_check_loading;
    /**
     * Set from R.string.dialog_ok, which is yet another OK-style entry, distinct from ok, okButton
     * and action_ok.
     */
    public static int resourceId_2131886734 = R.string.dialog_ok;
    /**
     * The app version check pair, failed and loading, reads two separate R.string entries under
     * consecutive numbered names.
     */
    public static int resourceId_2131888037 = R.string.app_version_check_failed;
    public static int resourceId_2131888038 = R.string.app_version_check_loading;
    public static int resourceId_2131888085 = R.string.date_time_check_failed;
    /**
     * retry reads its own entry. Nothing in this class links it to any error field.
     */
    public static int retry = R.string.retry;
    /**
     * Hint, subtitle and title for the box barcode scan are three separate entries that a screen
     * would read together.
     */
    public static int scanBoxBarcodeHint = R.string.scanBoxBarcodeHint;
    public static int scanBoxBarcodeSubtitle = R.string.scanBoxBarcodeSubtitle;
    public static int scanBoxBarcodeTitle = R.string.scanBoxBarcodeTitle;
    /**
     * The three scanner_sync fields cover clean, required and success as separate entries, and
     * choosing among them is left to the caller.
     */
    public static int scanner_sync_clean = R.string.scanner_sync_clean;
    public static int scanner_sync_required = R.string.scanner_sync_required;
    public static int scanner_sync_success = R.string.scanner_sync_success;
    /**
     * This pair is independent of readerConnectFailed above, even though both describe a failed
     * reader connection.
     */
    public static int screen_reader_connect_error = R.string.screen_reader_connect_error;
    public static int screen_reader_connect_error_body = R.string.screen_reader_connect_error_body;
    /**
     * searchAllLabels and searchEmptyLabels read separate entries. Which one applies depends on
     * the caller's search mode, not on anything here.
     */
    public static int searchAllLabels = R.string.searchAllLabels;
    public static int searchEmptyLabels = R.string.searchEmptyLabels;
    public static int secondPageTitle = R.string.secondPageTitle;
    /**
     * sizeAvailableForLocation is distinct from noSizeAvailable above. A caller chooses between
     * them, and this class holds no availability test.
     */
    public static int sizeAvailableForLocation = R.string.sizeAvailableForLocation;
    public static int sizesTitle = R.string.sizesTitle;
    /**
     * Read from R.string.sourceNameFallback, not the same entry as fallbackSourceName above, so
     * the two fields can disagree.
     */
    public static int sourceNameFallback = R.string.sourceNameFallback;
    /**
     * The three step message fields read their own entries. A fourth step needs both a new
     * R.string entry and a new field here.
     */
    public static int stepMessageFirst = R.string.stepMessageFirst;
    public static int stepMessageSecond = R.string.stepMessageSecond;
    public static int stepMessageThird = R.string.stepMessageThird;
    /**
     * tooManyLabelsMessage pairs with noLabelsMessage above as separate entries. The limit that
     * triggers it is not in this class.
     */
    public static int tooManyLabelsMessage = R.string.tooManyLabelsMessage;
    public static int translateToGtinMessage = R.string.translateToGtinMessage;
    public static int uncategorized = R.string.uncategorized;
    /**
     * unknownIdentify comes as a message and title pair from two entries, separate from
     * identifyTitle above.
     */
    public static int unknownIdentifyMessage = R.string.unknownIdentifyMessage;
    public static int unknownIdentifyTitle = R.string.unknownIdentifyTitle;
    /**
     * volumeMuted is a title and message pair, separate from raiseVolume above. Each reads its own
     * R.string entry.
     */
    public static int volumeMutedMessage = R.string.volumeMutedMessage;
    public static int volumeMutedTitle = R.string.volumeMutedTitle;
    public static int warningInvalidRate = R.string.warningInvalidRate;
    /**
     * Last field of the class. The value is read from R.string.zeroCountText when the class is
     * initialised, after every field above it, because Java runs static initialisers in textual
     * order.
     */
    public static int zeroCountText = R.string.zeroCountText;
}
