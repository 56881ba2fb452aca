package identify

/**
 * Kotlin callers build an [IdentifyInput] with named or left-out arguments (`IdentifyInput(gtin = g)`,
 * `IdentifyInput(code)`), which the Java class's constructor can't take. Left-out values are null,
 * as in the class's default-mask constructor. The empty trailing vararg makes a call that passes
 * all four values resolve to the Java constructor itself.
 */
fun IdentifyInput(
    gtin: String? = null,
    optionCode: String? = null,
    epcHex: String? = null,
    epcUri: String? = null,
    vararg none: Unit
): IdentifyInput = IdentifyInput(gtin, optionCode, epcHex, epcUri)
