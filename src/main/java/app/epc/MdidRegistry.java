/*
 * Holds a fixed registry of chip mask designers and their tag model numbers as one embedded JSON
 * text, and hands it out unparsed through a single static getter. The text is built only from
 * string literals, so the compiler folds it into one constant, and reading it touches no file,
 * network or parser. A caller that needs individual designers or chips must parse the returned
 * string itself. It walks the top-level designer array and, where one is present, each designer's
 * chip array.
 */
package app.epc;

/**
 * Declared abstract with only static members, so it is used through the class name alone; an
 * instance could come only from a subclass, and none of the shown members need one.
 */
public abstract class MdidRegistry {

	/**
	 * The top-level object carries descriptive metadata plus the array registeredMaskDesigners.
	 * Each entry has a nine-character binary mdid, a manufacturer name and URL, and an optional
	 * chips array; many entries omit it, so a missing key must be read as no listed models. Each
	 * chip pairs a three-digit hex tmnHex with a twelve-bit tmnBinary of the same value, four bits
	 * per digit: hex 10C gives 0001 0000 1100. Keys are not unique: tmn 171 appears twice under
	 * mdid 000000001 with different model names, and tmn 100 appears under two mdids. A lookup
	 * must therefore key on both values and allow several hits.
	 */
	private final static String registryJson = "{\n" + 
			"  \"name\": \"EPC MDID list\",\n" + 
			"  \"publisher\": \"GS1 AISBL\",\n" + 
			"  \"version\": \"2023-11-03T08:57:00Z\",\n" + 
			"  \"sourceUrl\": \"https://www.gs1.org/epcglobal/standards/mdid\",\n" + 
			"  \"email\": \"MDID@gs1.org\",\n" + 
			"  \"registeredMaskDesigners\": [\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000001\",\n" + 
			"      \"manufacturer\": \"Impinj\",\n" + 
			"      \"manufacturerUrl\": \"http://www.impinj.com/\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"170\",\n" + 
			"          \"tmnBinary\": \"000101110000\",\n" + 
			"          \"modelName\": \"Monza R6-P\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/204793258-Monza-R6-P-Product-Brief-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"10C\",\n" + 
			"          \"tmnBinary\": \"000100001100\",\n" + 
			"          \"modelName\": \"Monza 4E\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756908-Monza-4-RFID-Tag-Chip-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"105\",\n" + 
			"          \"tmnBinary\": \"000100000101\",\n" + 
			"          \"modelName\": \"Monza 4QT\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756908-Monza-4-RFID-Tag-Chip-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"160\",\n" + 
			"          \"tmnBinary\": \"000101100000\",\n" + 
			"          \"modelName\": \"Monza R6\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202765328-Monza-R6-Product-Brief-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"130\",\n" + 
			"          \"tmnBinary\": \"000100110000\",\n" + 
			"          \"modelName\": \"Monza 5\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756948-Monza-5-Tag-Chip-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"191\",\n" + 
			"          \"tmnBinary\": \"000110010001\",\n" + 
			"          \"modelName\": \"M730\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/360010797539-Impinj-M730-M750-Product-Brief-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"190\",\n" + 
			"          \"tmnBinary\": \"000110010000\",\n" + 
			"          \"modelName\": \"M750\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/360010797539-Impinj-M730-M750-Product-Brief-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"1B0\",\n" + 
			"          \"tmnBinary\": \"000110110000\",\n" + 
			"          \"modelName\": \"M830\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/article_attachments/18678093942035\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"171\",\n" + 
			"          \"tmnBinary\": \"000101110001\",\n" + 
			"          \"modelName\": \"Monza R6-A\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/115001376564-Monza-R6-A-Product-Brief-Datasheet\",\n" + 
			"          \"note\": \"Monza R6-A and Monza R6-B share the same tag model number. To distinguish the two tag chip varieties with the TID, the user must refer to the wafer mask revision value in Bits 30h-32h. Monza R6-A has a wafer mask revision value of 000b while Monza R6-B has a wafer mask revision value of 001b.\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"171\",\n" + 
			"          \"tmnBinary\": \"000101110001\",\n" + 
			"          \"modelName\": \"Monza R6-B\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/360000690579-Monza-R6-B-Product-Brief-Datasheet\",\n" + 
			"          \"note\": \"Monza R6-A and Monza R6-B share the same tag model number. To distinguish the two tag chip varieties with the TID, the user must refer to the wafer mask revision value in Bits 30h-32h. Monza R6-A has a wafer mask revision value of 000b while Monza R6-B has a wafer mask revision value of 001b.\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"114\",\n" + 
			"          \"tmnBinary\": \"000100010100\",\n" + 
			"          \"modelName\": \"Monza 4i\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756908-Monza-4-RFID-Tag-Chip-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"100\",\n" + 
			"          \"tmnBinary\": \"000100000000\",\n" + 
			"          \"modelName\": \"Monza 4D\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756908-Monza-4-RFID-Tag-Chip-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"150\",\n" + 
			"          \"tmnBinary\": \"000101010000\",\n" + 
			"          \"modelName\": \"Monza X-8K\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756868-Monza-X-8K-Dura-Product-Brief-Datasheet\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"140\",\n" + 
			"          \"tmnBinary\": \"000101000000\",\n" + 
			"          \"modelName\": \"Monza X-2K\",\n" + 
			"          \"productUrl\": \"https://support.impinj.com/hc/en-us/articles/202756848-Monza-X-2K-Dura-Product-Brief-Datasheet\"\n" + 
			"        }\n" + 
			"      ]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000010\",\n" + 
			"      \"manufacturer\": \"Texas Instruments \",\n" + 
			"      \"manufacturerUrl\": \"http://www.ti.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000011\",\n" + 
			"      \"manufacturer\": \"Alien Technology\",\n" + 
			"      \"manufacturerUrl\": \"http://www.alientechnology.com/\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"411\",\n" + 
			"          \"tmnBinary\": \"010000010001\",\n" + 
			"          \"modelName\": \"Higgs 2\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"412\",\n" + 
			"          \"tmnBinary\": \"010000010010\",\n" + 
			"          \"modelName\": \"Higgs 3\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"414\",\n" + 
			"          \"tmnBinary\": \"010000010100\",\n" + 
			"          \"modelName\": \"Higgs 4\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"811\",\n" + 
			"          \"tmnBinary\": \"100000010001\",\n" + 
			"          \"modelName\": \"Higgs EC\"\n" + 
			"        }\n" + 
			"      ]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000100\",\n" + 
			"      \"manufacturer\": \"Intelleflex \",\n" + 
			"      \"manufacturerUrl\": \"http://www.intelleflex.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000101\",\n" + 
			"      \"manufacturer\": \"Atmel \",\n" + 
			"      \"manufacturerUrl\": \"http://www.atmel.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000110\",\n" + 
			"      \"manufacturer\": \"NXP Semiconductors \",\n" + 
			"      \"manufacturerUrl\": \"http://www.nxp.com/#/homepage\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"001\",\n" + 
			"          \"tmnBinary\": \"000000000001\",\n" + 
			"          \"modelName\": \"G2\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"003\",\n" + 
			"          \"tmnBinary\": \"000000000011\",\n" + 
			"          \"modelName\": \"G2 XM\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"004\",\n" + 
			"          \"tmnBinary\": \"000000000100\",\n" + 
			"          \"modelName\": \"G2 XL\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"806\",\n" + 
			"          \"tmnBinary\": \"100000000110\",\n" + 
			"          \"modelName\": \"G2 iL\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"807\",\n" + 
			"          \"tmnBinary\": \"100000000111\",\n" + 
			"          \"modelName\": \"G2 iL+\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"80A\",\n" + 
			"          \"tmnBinary\": \"100000001010\",\n" + 
			"          \"modelName\": \"G2 iM\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"80B\",\n" + 
			"          \"tmnBinary\": \"100000001011\",\n" + 
			"          \"modelName\": \"G2 iM+\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"810\",\n" + 
			"          \"tmnBinary\": \"100000010000\",\n" + 
			"          \"modelName\": \"UCODE 7\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"890\",\n" + 
			"          \"tmnBinary\": \"100010010000\",\n" + 
			"          \"modelName\": \"UCODE 7\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"811\",\n" + 
			"          \"tmnBinary\": \"100000010001\",\n" + 
			"          \"modelName\": \"UCODE 7m\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"812\",\n" + 
			"          \"tmnBinary\": \"100000010010\",\n" + 
			"          \"modelName\": \"UCODE 7xm\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"D12\",\n" + 
			"          \"tmnBinary\": \"110100010010\",\n" + 
			"          \"modelName\": \"UCODE 7xm\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"D92\",\n" + 
			"          \"tmnBinary\": \"110110010010\",\n" + 
			"          \"modelName\": \"UCODE 7xm+\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"C12\",\n" + 
			"          \"tmnBinary\": \"110000010010\",\n" + 
			"          \"modelName\": \"UCODE DNA TRACK\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"F92\",\n" + 
			"          \"tmnBinary\": \"111110010010\",\n" + 
			"          \"modelName\": \"UCODE DNA\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"894\",\n" + 
			"          \"tmnBinary\": \"100010010100\",\n" + 
			"          \"modelName\": \"UCODE 8\",\n" + 
			"          \"productUrl\": \"https://www.nxp.com/products/rfid-nfc/ucode-uhf/ucode-8-8m:SL3S1205-15?&fsrch=1&sr=2&pageNum=1\"\n" + 
			"        },\n" + 
			"                {\n" + 
			"          \"tmnHex\": \"994\",\n" + 
			"          \"tmnBinary\": \"100110010100\",\n" + 
			"          \"modelName\": \"UCODE8m\",\n" + 
			"          \"productUrl\": \"https://www.nxp.com/products/rfid-nfc/ucode-uhf/ucode-8-8m:SL3S1205-15?&fsrch=1&sr=2&pageNum=1\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"915\",\n" + 
			"          \"tmnBinary\": \"100100010101\",\n" + 
			"          \"modelName\": \"UCODE9\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"995\",\n" + 
			"          \"tmnBinary\": \"100110010101\",\n" + 
			"          \"modelName\": \"UCODE9\"\n" + 
			"        }\n" + 
			"      ]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000000111\",\n" + 
			"      \"manufacturer\": \"ST Microelectronics \",\n" + 
			"      \"manufacturerUrl\": \"http://www.st.com/\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"240\",\n" + 
			"          \"tmnBinary\": \"001001000000\",\n" + 
			"          \"modelName\": \"XRAG2\"\n" + 
			"        }\n" + 
			"      ]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001000\",\n" + 
			"      \"manufacturer\": \"EP Microelectronics \",\n" + 
			"      \"manufacturerUrl\": \"http://web-micfe.web.cern.ch/web-micfe/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001001\",\n" + 
			"      \"manufacturer\": \"Motorola (formerly Symbol Technologies)\",\n" + 
			"      \"manufacturerUrl\": \"http://www.zebra.com/us/en.html\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001010\",\n" + 
			"      \"manufacturer\": \"Sentech Snd Bhd \",\n" + 
			"      \"manufacturerUrl\": \"http://www.senstech.com.my/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001011\",\n" + 
			"      \"manufacturer\": \"EM Microelectronic \",\n" + 
			"      \"manufacturerUrl\": \"http://www.emmicroelectronic.com/\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"000\",\n" + 
			"          \"tmnBinary\": \"000000000000\",\n" + 
			"          \"modelName\": \"EM4324\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4324 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"001\",\n" + 
			"          \"tmnBinary\": \"000000000001\",\n" + 
			"          \"modelName\": \"EM4324\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4324 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"002\",\n" + 
			"          \"tmnBinary\": \"000000000010\",\n" + 
			"          \"modelName\": \"EM4324\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4324 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"003\",\n" + 
			"          \"tmnBinary\": \"000000000011\",\n" + 
			"          \"modelName\": \"EM4324\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4324 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"040\",\n" + 
			"          \"tmnBinary\": \"000001000000\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"041\",\n" + 
			"          \"tmnBinary\": \"000001000001\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"042\",\n" + 
			"          \"tmnBinary\": \"000001000010\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"043\",\n" + 
			"          \"tmnBinary\": \"000001000011\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"044\",\n" + 
			"          \"tmnBinary\": \"000001000100\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"045\",\n" + 
			"          \"tmnBinary\": \"000001000101\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"046\",\n" + 
			"          \"tmnBinary\": \"000001000110\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"047\",\n" + 
			"          \"tmnBinary\": \"000001000111\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"048\",\n" + 
			"          \"tmnBinary\": \"000001001000\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"049\",\n" + 
			"          \"tmnBinary\": \"000001001001\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04A\",\n" + 
			"          \"tmnBinary\": \"000001001010\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04B\",\n" + 
			"          \"tmnBinary\": \"000001001011\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04C\",\n" + 
			"          \"tmnBinary\": \"000001001100\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04D\",\n" + 
			"          \"tmnBinary\": \"000001001101\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04E\",\n" + 
			"          \"tmnBinary\": \"000001001110\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"04F\",\n" + 
			"          \"tmnBinary\": \"000001001111\",\n" + 
			"          \"modelName\": \"EM4325\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4325 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"080\",\n" + 
			"          \"tmnBinary\": \"000010000000\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"081\",\n" + 
			"          \"tmnBinary\": \"000010000001\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"082\",\n" + 
			"          \"tmnBinary\": \"000010000010\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"083\",\n" + 
			"          \"tmnBinary\": \"000010000011\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"084\",\n" + 
			"          \"tmnBinary\": \"000010000100\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"085\",\n" + 
			"          \"tmnBinary\": \"000010000101\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"086\",\n" + 
			"          \"tmnBinary\": \"000010000110\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"087\",\n" + 
			"          \"tmnBinary\": \"000010000111\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"088\",\n" + 
			"          \"tmnBinary\": \"000010001000\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"089\",\n" + 
			"          \"tmnBinary\": \"000010001001\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08A\",\n" + 
			"          \"tmnBinary\": \"000010001010\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08B\",\n" + 
			"          \"tmnBinary\": \"000010001011\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08C\",\n" + 
			"          \"tmnBinary\": \"000010001100\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08D\",\n" + 
			"          \"tmnBinary\": \"000010001101\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08E\",\n" + 
			"          \"tmnBinary\": \"000010001110\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"08F\",\n" + 
			"          \"tmnBinary\": \"000010001111\",\n" + 
			"          \"modelName\": \"EM4124\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4124 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A0\",\n" + 
			"          \"tmnBinary\": \"000010100000\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A1\",\n" + 
			"          \"tmnBinary\": \"000010100001\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A2\",\n" + 
			"          \"tmnBinary\": \"000010100010\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A3\",\n" + 
			"          \"tmnBinary\": \"000010100011\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A4\",\n" + 
			"          \"tmnBinary\": \"000010100100\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A5\",\n" + 
			"          \"tmnBinary\": \"000010100101\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A6\",\n" + 
			"          \"tmnBinary\": \"000010100110\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0A7\",\n" + 
			"          \"tmnBinary\": \"000010100111\",\n" + 
			"          \"modelName\": \"EM4423\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C0\",\n" + 
			"          \"tmnBinary\": \"000011000000\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C1\",\n" + 
			"          \"tmnBinary\": \"000011000001\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C2\",\n" + 
			"          \"tmnBinary\": \"000011000010\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C3\",\n" + 
			"          \"tmnBinary\": \"000011000011\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C4\",\n" + 
			"          \"tmnBinary\": \"000011000100\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C5\",\n" + 
			"          \"tmnBinary\": \"000011000101\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C6\",\n" + 
			"          \"tmnBinary\": \"000011000110\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"0C7\",\n" + 
			"          \"tmnBinary\": \"000011000111\",\n" + 
			"          \"modelName\": \"EM4126\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em4126 \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"100\",\n" + 
			"          \"tmnBinary\": \"000100000000\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"101\",\n" + 
			"          \"tmnBinary\": \"000100000001\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"102\",\n" + 
			"          \"tmnBinary\": \"000100000010\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"103\",\n" + 
			"          \"tmnBinary\": \"000100000011\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"104\",\n" + 
			"          \"tmnBinary\": \"000100000100\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"105\",\n" + 
			"          \"tmnBinary\": \"000100000101\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"106\",\n" + 
			"          \"tmnBinary\": \"000100000110\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"107\",\n" + 
			"          \"tmnBinary\": \"000100000111\",\n" + 
			"          \"modelName\": \"EM4227\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-c \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"110\",\n" + 
			"          \"tmnBinary\": \"000100010000\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"111\",\n" + 
			"          \"tmnBinary\": \"000100010001\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"112\",\n" + 
			"          \"tmnBinary\": \"000100010010\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"113\",\n" + 
			"          \"tmnBinary\": \"000100010011\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"114\",\n" + 
			"          \"tmnBinary\": \"000100010100\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"115\",\n" + 
			"          \"tmnBinary\": \"000100010101\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"116\",\n" + 
			"          \"tmnBinary\": \"000100010110\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"117\",\n" + 
			"          \"tmnBinary\": \"000100010111\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"118\",\n" + 
			"          \"tmnBinary\": \"000100011000\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"119\",\n" + 
			"          \"tmnBinary\": \"000100011001\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11A\",\n" + 
			"          \"tmnBinary\": \"000100011010\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11B\",\n" + 
			"          \"tmnBinary\": \"000100011011\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11C\",\n" + 
			"          \"tmnBinary\": \"000100011100\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11D\",\n" + 
			"          \"tmnBinary\": \"000100011101\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11E\",\n" + 
			"          \"tmnBinary\": \"000100011110\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"11F\",\n" + 
			"          \"tmnBinary\": \"000100011111\",\n" + 
			"          \"modelName\": \"EM4425\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/nfc-high-frequency-ics/em-echo-v \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"120\",\n" + 
			"          \"tmnBinary\": \"000100100000\",\n" + 
			"          \"modelName\": \"EM4152\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-sense \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"121\",\n" + 
			"          \"tmnBinary\": \"000100100001\",\n" + 
			"          \"modelName\": \"EM4152\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-sense \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"122\",\n" + 
			"          \"tmnBinary\": \"000100100010\",\n" + 
			"          \"modelName\": \"EM4152\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-sense \"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"123\",\n" + 
			"          \"tmnBinary\": \"000100100011\",\n" + 
			"          \"modelName\": \"EM4152\",\n" + 
			"          \"productUrl\": \"https://www.emmicroelectronic.com/product/epc-and-uhf-ics/em-aura-sense \"\n" + 
			"        }\n" + 
			"    \t]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001100\",\n" + 
			"      \"manufacturer\": \"Renesas Technology Corp.\",\n" + 
			"      \"manufacturerUrl\": \"http://america.renesas.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001101\",\n" + 
			"      \"manufacturer\": \"Mstar\",\n" + 
			"      \"manufacturerUrl\": \"http://www.mstarsemi.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001110\",\n" + 
			"      \"manufacturer\": \"Tyco International\",\n" + 
			"      \"manufacturerUrl\": \"http://www.tyco.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000001111\",\n" + 
			"      \"manufacturer\": \"Quanray Electronics\",\n" + 
			"      \"manufacturerUrl\": \"http://www.quanray.com/en/home.asp\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010000\",\n" + 
			"      \"manufacturer\": \"Fujitsu\",\n" + 
			"      \"manufacturerUrl\": \"http://www.fujitsu.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010001\",\n" + 
			"      \"manufacturer\": \"LSIS\",\n" + 
			"      \"manufacturerUrl\": \"http://eng.lsis.biz/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010010\",\n" + 
			"      \"manufacturer\": \"CAEN RFID srl\",\n" + 
			"      \"manufacturerUrl\": \"http://www.caenrfid.it/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010011\",\n" + 
			"      \"manufacturer\": \"Productivity Engineering Gesellschaft fuer IC Design mbH\",\n" + 
			"      \"manufacturerUrl\": \"http://www.pe-gmbh.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010100\",\n" + 
			"      \"manufacturer\": \"Federal Electric Corp.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.fec-corp.com/en/index.php\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010101\",\n" + 
			"      \"manufacturer\": \"ON Semiconductor\",\n" + 
			"      \"manufacturerUrl\": \"http://www.onsemi.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010110\",\n" + 
			"      \"manufacturer\": \"Ramtron\",\n" + 
			"      \"manufacturerUrl\": \"http://www.ramtron.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000010111\",\n" + 
			"      \"manufacturer\": \"Tego\",\n" + 
			"      \"manufacturerUrl\": \"http://www.tegoinc.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011000\",\n" + 
			"      \"manufacturer\": \"Ceitec S.A.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.ceitec-sa.com/en/home/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011001\",\n" + 
			"      \"manufacturer\": \"CPA Wernher von Braun\",\n" + 
			"      \"manufacturerUrl\": \"http://www.vonbraunlabs.com.br/en/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011010\",\n" + 
			"      \"manufacturer\": \"TransCore\",\n" + 
			"      \"manufacturerUrl\": \"http://www.transcore.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011011\",\n" + 
			"      \"manufacturer\": \"Nationz\",\n" + 
			"      \"manufacturerUrl\": \"http://www.nationz.com.cn/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011100\",\n" + 
			"      \"manufacturer\": \"Invengo\",\n" + 
			"      \"manufacturerUrl\": \"http://www.invengo.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011101\",\n" + 
			"      \"manufacturer\": \"Kiloway\",\n" + 
			"      \"manufacturerUrl\": \"http://www.kiloway.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011110\",\n" + 
			"      \"manufacturer\": \"Longjing Microelectronics Co. Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.szlongjing.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000011111\",\n" + 
			"      \"manufacturer\": \"Chipus Microelectronics\",\n" + 
			"      \"manufacturerUrl\": \"http://www.chipus-ip.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100000\",\n" + 
			"      \"manufacturer\": \"ORIDAO\",\n" + 
			"      \"manufacturerUrl\": \"http://www.oridao.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100001\",\n" + 
			"      \"manufacturer\": \"Maintag\",\n" + 
			"      \"manufacturerUrl\": \"http://www.maintag.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100010\",\n" + 
			"      \"manufacturer\": \"Yangzhou Daoyuan Microelectronics Co. Ltd\",\n" + 
			"      \"manufacturerUrl\": \"http://www.daoyuanmicro.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100011\",\n" + 
			"      \"manufacturer\": \"Gate Elektronik\",\n" + 
			"      \"manufacturerUrl\": \"http://www.gateelektronik.com.tr/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100100\",\n" + 
			"      \"manufacturer\": \"RFMicron, Inc.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.rfmicron.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100101\",\n" + 
			"      \"manufacturer\": \"RST-Invent LLC\",\n" + 
			"      \"manufacturerUrl\": \"http://www.rst-invent.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100110\",\n" + 
			"      \"manufacturer\": \"Crystone Technology\",\n" + 
			"      \"manufacturerUrl\": \"http://www.crystonetech.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000100111\",\n" + 
			"      \"manufacturer\": \"Shanghai Fudan Microelectronics Group \",\n" + 
			"      \"manufacturerUrl\": \"http://www.fmsh.com/eng/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101000\",\n" + 
			"      \"manufacturer\": \"Farsens\",\n" + 
			"      \"manufacturerUrl\": \"http://www.farsens.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101001\",\n" + 
			"      \"manufacturer\": \"Giesecke & Devrient GmbH\",\n" + 
			"      \"manufacturerUrl\": \"http://www.gi-de.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101010\",\n" + 
			"      \"manufacturer\": \"AWID\",\n" + 
			"      \"manufacturerUrl\": \"http://www.awid.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101011\",\n" + 
			"      \"manufacturer\": \"Unitec Semicondutores S/A\",\n" + 
			"      \"manufacturerUrl\": \"http://www.unitecgroup.net/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101100\",\n" + 
			"      \"manufacturer\": \"Q-Free ASA\",\n" + 
			"      \"manufacturerUrl\": \"https://www.q-free.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101101\",\n" + 
			"      \"manufacturer\": \"Valid S.A.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.valid.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101110\",\n" + 
			"      \"manufacturer\": \"Fraunhofer IPMS\",\n" + 
			"      \"manufacturerUrl\": \"http://www.ipms.fraunhofer.de/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000101111\",\n" + 
			"      \"manufacturer\": \"ams AG\",\n" + 
			"      \"manufacturerUrl\": \"http://www.ams.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110000\",\n" + 
			"      \"manufacturer\": \"Angstrem JSC\",\n" + 
			"      \"manufacturerUrl\": \"http://www.angstrem.ru/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110001\",\n" + 
			"      \"manufacturer\": \"Honeywell\",\n" + 
			"      \"manufacturerUrl\": \"http://www.honeywell.com/\",\n" + 
			"      \"chips\": [\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"000\",\n" + 
			"          \"tmnBinary\": \"000000000000\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"001\",\n" + 
			"          \"tmnBinary\": \"000000000001\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"002\",\n" + 
			"          \"tmnBinary\": \"000000000010\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"003\",\n" + 
			"          \"tmnBinary\": \"000000000011\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"004\",\n" + 
			"          \"tmnBinary\": \"000000000100\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"005\",\n" + 
			"          \"tmnBinary\": \"000000000101\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"006\",\n" + 
			"          \"tmnBinary\": \"000000000110\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"007\",\n" + 
			"          \"tmnBinary\": \"000000000111\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"008\",\n" + 
			"          \"tmnBinary\": \"000000001000\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"009\",\n" + 
			"          \"tmnBinary\": \"000000001001\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00A\",\n" + 
			"          \"tmnBinary\": \"000000001010\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00B\",\n" + 
			"          \"tmnBinary\": \"000000001011\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00C\",\n" + 
			"          \"tmnBinary\": \"000000001100\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00D\",\n" + 
			"          \"tmnBinary\": \"000000001101\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00E\",\n" + 
			"          \"tmnBinary\": \"000000001110\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        },\n" + 
			"        {\n" + 
			"          \"tmnHex\": \"00F\",\n" + 
			"          \"tmnBinary\": \"000000001111\",\n" + 
			"          \"modelName\": \"IT70\"\n" + 
			"        }\n" + 
			"      ]\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110010\",\n" + 
			"      \"manufacturer\": \"Huada Semiconductor Co. Ltd (HDSC)\",\n" + 
			"      \"manufacturerUrl\": \"http://www.hdsc.com.cn/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110011\",\n" + 
			"      \"manufacturer\": \"Lapis Technology Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://www.lapis-tech.com/en/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110100\",\n" + 
			"      \"manufacturer\": \"PJSC Mikron\",\n" + 
			"      \"manufacturerUrl\": \"http://mikron.ru/en/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110101\",\n" + 
			"      \"manufacturer\": \"Hangzhou Landa Microelectronics Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.landsemi.com/ \"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110110\",\n" + 
			"      \"manufacturer\": \"Nanjing NARI Micro-Electronic Technology Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.sgepri.sgcc.com.cn/ \"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000110111\",\n" + 
			"      \"manufacturer\": \"Southwest Integrated Circuit design Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.swid.com.cn \"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111000\",\n" + 
			"      \"manufacturer\": \"Silictec\",\n" + 
			"      \"manufacturerUrl\": \"http://www.silictec.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111001\",\n" + 
			"      \"manufacturer\": \"Nation RFID\",\n" + 
			"      \"manufacturerUrl\": \"http://www.nationrfid.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111010\",\n" + 
			"      \"manufacturer\": \"Asygn\",\n" + 
			"      \"manufacturerUrl\": \"http://www.asygn.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111011\",\n" + 
			"      \"manufacturer\": \"Suzhou HCTech Technology Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.hctechgroup.com/\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111100\",\n" + 
			"      \"manufacturer\": \"AXEM Technology\",\n" + 
			"      \"manufacturerUrl\": \"https://www.axemtec.com\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111101\",\n" + 
			"      \"manufacturer\": \"Guangzhou Syschip Technology Co., Ltd\",\n" + 
			"      \"manufacturerUrl\": \"http://www.syschip.com\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111110\",\n" + 
			"      \"manufacturer\": \"MaxWave Microelectronics Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://www.maxwavemicro.com\"\n" + 
			"    },\n" + 
			"    {\n" + 
			"      \"mdid\": \"000111111\",\n" + 
			"      \"manufacturer\": \"IDRO Co., Ltd\",\n" + 
			"      \"manufacturerUrl\": \"www.idro.co.kr\"\n" + 
			"    },\n" + 
			"        {\n" + 
			"      \"mdid\": \"001000000\",\n" + 
			"      \"manufacturer\": \"Shanxi Zhongshuo Microelectronics Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.zsmicro.com.cn\"\n" + 
			"    },\n" + 
			"            {\n" + 
			"      \"mdid\": \"001000001\",\n" + 
			"      \"manufacturer\": \"Beijing Smartchip Microelectronics Technology Company Limited\",\n" + 
			"      \"manufacturerUrl\": \"http://www.sgitg.sgcc.com.cn\"\n" + 
			"    },\n" + 
			"                {\n" + 
			"      \"mdid\": \"001000010\",\n" + 
			"      \"manufacturer\": \"Shanghai Yilian Internet of Things Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.ilian-tsp.cn\"\n" + 
			"    },\n" + 
			"                    {\n" + 
			"      \"mdid\": \"001000011\",\n" + 
			"      \"manufacturer\": \"T-Head Semiconductor Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://www.t-head.cn\"\n" + 
			"    },\n" + 
			"                   {\n" + 
			"      \"mdid\": \"001000100\",\n" + 
			"      \"manufacturer\": \"P&M Information Technology (Shenzhen) Co.,Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.pmtechsz.com/\"\n" + 
			"    },\n" + 
			"                       {\n" + 
			"      \"mdid\": \"001000101\",\n" + 
			"      \"manufacturer\": \"Brompton Technologies Pte Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://brompton.tech\"\n" + 
			"    },\n" + 
			"                           {\n" + 
			"      \"mdid\": \"001000110\",\n" + 
			"      \"manufacturer\": \"Along Star Technology (Hangzhou) Co., Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://www.alongstar.com/\"\n" + 
			"          },\n" + 
			"                       {\n" + 
			"      \"mdid\": \"001000111\",\n" + 
			"      \"manufacturer\": \"3ALogics Inc.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.3alogics.com/\"\n" + 
			"    },\n" + 
			"                           {\n" + 
			"      \"mdid\": \"001001000\",\n" + 
			"      \"manufacturer\": \"Onecent Technology (Singapore) Pte. Ltd.\",\n" + 
			"      \"manufacturerUrl\": \"https://www.1cent.sg\"\n" + 
			"    },\n" + 
			"     {\n" + 
			"          \"mdid\": \"001001001\",\n" + 
			"      \"manufacturer\": \"Silicon Craft Technology Public Company Limited\",\n" + 
			"      \"manufacturerUrl\": \"https://www.sic.co.th/\"\n" + 
			"    },\n" + 
			"         {\n" + 
			"          \"mdid\": \"001001010\",\n" + 
			"      \"manufacturer\": \"Huada Evercore Co.,LTD\",\n" + 
			"      \"manufacturerUrl\": \"https://www.hdect.com.cn/\"\n" + 
			"    },\n" + 
			"             {\n" + 
			"          \"mdid\": \"001001011\",\n" + 
			"      \"manufacturer\": \"Shanghai MintSilicon Microelectronics Inc.\",\n" + 
			"      \"manufacturerUrl\": \"http://www.mintsilicon.com/\"\n" + 
			"    }\n" + 
			"  ]\n" + 
			"}\n";

	/**
	 * Static and final, so callers need no instance and a subclass cannot hide this method with
	 * its own static version. Java strings are immutable, so handing out the shared field cannot
	 * let one caller change what another caller sees.
	 */
	public final static String getRegistryJson() {
		// Each call returns the same String reference with no parsing or validation. The mdid and
		// tmnBinary values are quoted binary text with leading zeros, so a parser should compare
		// them as strings. For example, it should match "000000110", not the decimal 110 or the
		// binary value 6.
		return registryJson;
	}
}
