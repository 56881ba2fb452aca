/*
 * Assembles a setaccesscriteria command for filter 1 from chained setters, then build(). Fields
 * left null are omitted and set values are inserted as given. .filter1domatch is always appended
 * last.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

internal class SetAccessCriteriaCommandBuilder {

    var filter1MaskBank: String? = null
    var filter1MaskStartPos: Int? = null
    var filter1Data: String? = null
    var filter1Mask: String? = null
    var filter1MatchLength: Int? = null

    /**
     * Each setter returns the same builder, and passing null clears an earlier value.
     */
    fun filter1MaskBank(filter1MaskBank: String?) = apply { this.filter1MaskBank = filter1MaskBank }
    fun filter1MaskStartPos(filter1MaskStartPos: Int?) = apply { this.filter1MaskStartPos = filter1MaskStartPos }
    fun filter1Data(filter1Data: String?) = apply { this.filter1Data = filter1Data }
    fun filter1Mask(filter1mask: String?) = apply { this.filter1Mask = filter1mask }
    fun filter1MatchLength(filter1MatchLength: Int?) = apply { this.filter1MatchLength = filter1MatchLength }

    /**
     * Each option ends with a space so the next one follows cleanly. With nothing set the result
     * is "setaccesscriteria .accesscriteria .filter1domatch". With mask bank epc and start
     * position 32 it is "setaccesscriteria .accesscriteria .filter1maskbank epc
     * .filter1maskstartpos 32 .filter1domatch".
     */
    fun build(): String {
        val cmd = StringBuilder()
        cmd.append("setaccesscriteria .accesscriteria ")

        filter1MaskBank?.let { cmd.append(".filter1maskbank $it ") }
        filter1MaskStartPos?.let { cmd.append(".filter1maskstartpos $filter1MaskStartPos ") }
        filter1Data?.let { cmd.append(".filter1data $it ") }
        filter1Mask?.let { cmd.append(".filter1mask $it ") }
        filter1MatchLength?.let { cmd.append(".filter1matchlength $filter1MatchLength ") }

        // Explicitly indicate we will be doing the filter matching
        cmd.append(".filter1domatch")
        return cmd.toString()
    }
}
