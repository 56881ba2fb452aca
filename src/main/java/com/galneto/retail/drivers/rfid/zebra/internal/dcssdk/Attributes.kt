/*
 * Named integer ids and codes for scanner attributes, used to build the attribute list of an XML
 * request. A constant here is a plain Int or String, not tied to any type, so nothing checks that
 * an id, its value and its datatype code belong together. The caller picks an id and wraps it,
 * with a value, in ByteAttribute or BoolAttribute. The XML builder then writes the id, the
 * datatype code and the value as text.
 */
package com.galneto.retail.drivers.rfid.zebra.internal.dcssdk

/**
 * Datatype codes that go in the datatype element. They equal the literals that ByteAttribute ("B")
 * and BoolAttribute ("F") pass to Attribute. The subclasses do not refer to these constants, so a
 * change here does not reach them.
 */
internal const val RMD_ATTR_TYPE_BYTE = "B"
internal const val RMD_ATTR_TYPE_BIT_FLAGS = "F"

/**
 * Attribute ids for the length settings. They are not contiguous: the first four run from 20 to
 * 23, and the last pair are 619 and 620.
 */
internal const val RMD_ATTR_DISCRETE_2_OF_5_MIN_LENGTH = 20
internal const val RMD_ATTR_DISCRETE_2_OF_5_MAX_LENGTH = 21
internal const val RMD_ATTR_INTERLEAVED_2_OF_5_MIN_LENGTH = 22
internal const val RMD_ATTR_INTERLEAVED_2_OF_5_MAX_LENGTH = 23
internal const val RMD_ATTR_MATRIX_2_OF_5_MIN_LENGTH = 619
internal const val RMD_ATTR_MATRIX_2_OF_5_MAX_LENGTH = 620


/**
 * Values rather than ids. Several groups reuse 0, 1 and 2, so a value means something only
 * together with the attribute id it is sent with. Being Int, they fit ByteAttribute and appear in
 * the XML through toString.
 */
internal const val RMD_ATTR_VALUE_DISCRETE_2_OF_5_MIN_LENGTH = 0
internal const val RMD_ATTR_VALUE_DISCRETE_2_OF_5_MAX_LENGTH = 0
internal const val RMD_ATTR_VALUE_INTERLEAVED_2_OF_5_MIN_LENGTH = 0
internal const val RMD_ATTR_VALUE_INTERLEAVED_2_OF_5_MAX_LENGTH = 0
internal const val RMD_ATTR_VALUE_MATRIX_2_OF_5_MIN_LENGTH = 0
internal const val RMD_ATTR_VALUE_MATRIX_2_OF_5_MAX_LENGTH = 0
internal const val RMD_ATTR_VALUE_UPC_PREAMBLE_NONE = 0
internal const val RMD_ATTR_VALUE_UPC_PREAMBLE_SYS_CHAR = 1
internal const val RMD_ATTR_VALUE_UPC_PREAMBLE_SYS_CHAR_COUNTRY_CODE = 2
internal const val RMD_ATTR_VALUE_COMPOSITE_BEEP_MODE_SINGLE = 0
internal const val RMD_ATTR_VALUE_COMPOSITE_BEEP_MODE_EACH = 1
internal const val RMD_ATTR_VALUE_COMPOSITE_BEEP_MODE_DOUBLE = 2
internal const val RMD_ATTR_VALUE_COMPOSITE_MODE_LINK_FLAG_IGNORED = 0
internal const val RMD_ATTR_VALUE_COMPOSITE_MODE_ALWAYS_LINKED = 1
internal const val RMD_ATTR_VALUE_COMPOSITE_MODE_AUTO_DISCRIMINATE = 2

/**
 * Attribute ids for symbologies and their options. The list is not in numeric order, and the ids
 * run from 0 up to 1167 with gaps. Each id in this file is distinct, so one can be mapped back to
 * one name. The ids are not a dense range, so code should not index an array by them or assume one
 * range covers them all.
 */
internal const val RMD_ATTR_SYM_CODE_39 = 0
internal const val RMD_ATTR_SYM_UPC_A = 1
internal const val RMD_ATTR_SYM_UPC_E = 2
internal const val RMD_ATTR_SYM_EAN_13_JAN_13 = 3
internal const val RMD_ATTR_SYM_EAN_8_JAN_8 = 4
internal const val RMD_ATTR_SYM_DISCRETE_2_OF_5 = 5
internal const val RMD_ATTR_SYM_INTERLEAVED_2_OF_5 = 6
internal const val RMD_ATTR_SYM_CODABAR = 7
internal const val RMD_ATTR_SYM_CODE_128 = 8
internal const val RMD_ATTR_SYM_CODE_93 = 9
internal const val RMD_ATTR_SYM_CODE_11 = 10
internal const val RMD_ATTR_SYM_EAN_13 = 11
internal const val RMD_ATTR_SYM_UPC_E_1 = 12
internal const val RMD_ATTR_SYM_TRIOPTIC_CODE_39 = 13
internal const val RMD_ATTR_SYM_UCC_EAN_128 = 14
internal const val RMD_ATTR_SYM_PDF = 15
internal const val RMD_ATTR_SYM_US_POSTNET = 89
internal const val RMD_ATTR_SYM_US_PLANET = 90
internal const val RMD_ATTR_SYM_UCC_COUPON_EXTENDED = 85
internal const val RMD_ATTR_SYM_UK_POSTAL = 91
internal const val RMD_ATTR_SYM_JAPAN_POST = 290
internal const val RMD_ATTR_SYM_AUSTRALIAN_POST = 291
internal const val RMD_ATTR_SYM_MAXICODE = 294
internal const val RMD_ATTR_SYM_UPC_A_PREAMBLE = 34
internal const val RMD_ATTR_SYM_UPC_E_PREAMBLE = 35
internal const val RMD_ATTR_SYM_UPC_E_1_PREAMBLE = 36
internal const val RMD_ATTR_SYM_UPC_A_TRANSMIT_CHECK_DIGIT = 40
internal const val RMD_ATTR_SYM_UPC_E_TRANSMIT_CHECK_DIGIT = 41
internal const val RMD_ATTR_SYM_UPC_E_1_TRANSMIT_CHECK_DIGIT = 42

/**
 * Composite-related attribute ids. They sit between the symbology ids numerically, so a range
 * check on the symbology ids would also catch these.
 */
internal const val RMD_ATTR_COMPOSITE_BEEP_MODE = 398
internal const val RMD_ATTR_COMPOSITE_TLC_39 = 371
internal const val RMD_ATTR_COMPOSITE_MODE = 344

internal const val RMD_ATTR_COMPOSITE_CC_A_B = 342
internal const val RMD_ATTR_COMPOSITE_CC_C = 341
internal const val RMD_ATTR_SYM_MICRO_QR_CODE = 573
internal const val RMD_ATTR_SYM_AZTEC = 574
internal const val RMD_ATTR_SYM_ISBT_128 = 84
internal const val RMD_ATTR_SYM_BOOKLAND_EAN = 83
internal const val RMD_ATTR_SYM_CODE_32 = 86
internal const val RMD_ATTR_SYM_ISSN_EAN = 617
internal const val RMD_ATTR_SYM_MATRIX_2_OF_5 = 618
internal const val RMD_ATTR_SYM_MICROPDF417 = 227
internal const val RMD_ATTR_SYM_GS1_DATAMATRIX = 27
internal const val RMD_ATTR_SYM_KIX_CODE = 326
internal const val RMD_ATTR_SYM_CHINESE_2_OF_5 = 408
internal const val RMD_ATTR_SYM_QR_CODE = 293
internal const val RMD_ATTR_SYM_GS1_DATABAR_LIMITED = 339
internal const val RMD_ATTR_SYM_FICS = 611
internal const val RMD_ATTR_SYM_USPS_4CB = 592
internal const val RMD_ATTR_SYM_KOREAN_3_OF_5 = 581
internal const val RMD_ATTR_SYM_GS1_DATABAR_14 = 338
internal const val RMD_ATTR_SYM_GS1_DATABAR_EXPANDED = 340
internal const val RMD_ATTR_SYM_DATAMATRIX = 292
internal const val RMD_ATTR_SYM_ISBN = 576
internal const val RMD_ATTR_SYM_HAN_XIN_CODE = 1167
