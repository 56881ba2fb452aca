/*
 * Assembles a write command through chained setters, each of which stores its value and returns
 * the builder. build() emits only non-null options, in a fixed order.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

import java.util.Locale

internal class WriteCommandBuilder  {
    var power: Int? = null
    fun power(power: Int?): WriteCommandBuilder {
        this.power = power
        return this
    }

    var bank: String? = null
    fun bank(bank: String?): WriteCommandBuilder {
        this.bank = bank
        return this
    }

    var offset: Int? = null
    fun offset(offset: Int?): WriteCommandBuilder {
        this.offset = offset
        return this
    }

    /**
     * Defaults to 0, so a ".password" option appears even when no password is set.
     */
    var password: Long = 0
    fun password(password: Long): WriteCommandBuilder {
        this.password = password
        return this
    }

    var data: String? = null
    fun data(data: String?): WriteCommandBuilder {
        this.data = data
        return this
    }

    var criteriaIndex: Int? = null
    fun criteriaIndex(criteriaIndex: Int?): WriteCommandBuilder {
        this.criteriaIndex = criteriaIndex
        return this
    }

    var doSelect: Boolean = false
    fun doSelect(): WriteCommandBuilder {
        this.doSelect = true
        return this
    }

    fun build(): String {
        val sb = StringBuilder("write ")

        if (doSelect) {
            sb.append(".doselect ")
        }
        power?.let { sb.append(".power $it ") }
        bank?.let { sb.append(".bank $it ") }
        offset?.let { sb.append(".offset $it ") }
        // For example, 0x1234 prints as "00001234". Locale.US keeps the hex digits independent of
        // the device locale.
        sb.append(".password ${"%08X".format(Locale.US, password)} ")
        data?.let { sb.append(".data $it ") }
        criteriaIndex?.let { sb.append(".criteriaindex $it ") }
        // Each option ends with a space, so the result always has a trailing space.
        return sb.toString()
    }
}
