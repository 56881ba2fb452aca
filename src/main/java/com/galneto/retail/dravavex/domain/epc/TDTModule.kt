package com.galneto.retail.dravavex.domain.epc

/**
 * Holds the one TDT of the app, built on first use.
 */
class TDTModule private constructor() {

    private val tdt: TDT by lazy { TDTImpl() }

    fun provideTDT(): TDT = tdt

    companion object {
        @JvmStatic
        @get:JvmName("instanceValue")
        val instance: TDTModule by lazy { TDTModule() }

        /**
         * The same module as [instance], for callers that ask for it by function.
         */
        @JvmStatic
        fun getInstance(): TDTModule = instance
    }
}
