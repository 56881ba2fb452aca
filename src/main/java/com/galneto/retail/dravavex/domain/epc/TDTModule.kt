package com.galneto.retail.dravavex.domain.epc

/**
 * Holds the one TDT of the app, built on first use.
 */
class TDTModule private constructor() {

    private val tdt: TDT by lazy { TDTImpl() }

    fun provideTDT(): TDT = tdt

    companion object {
        @JvmStatic
        val instance: TDTModule by lazy { TDTModule() }
    }
}
