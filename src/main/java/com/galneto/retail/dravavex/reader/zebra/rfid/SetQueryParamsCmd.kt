/*
 * Produces the setqueryparams command text, either from a Config or, through defaults(), from a
 * null config that yields the ".defaults" form. Config presets fix the session, target and select
 * values for each operation.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

internal class SetQueryParamsCmd private constructor(private val config: Config?) {
    companion object {
        @JvmStatic
        fun from(config: Config): SetQueryParamsCmd {
            return SetQueryParamsCmd(config)
        }

        @JvmStatic
        fun defaults(): SetQueryParamsCmd {
            return SetQueryParamsCmd(null)
        }
    }

    /**
     * The string lists select, session, target and then population. That order differs from
     * Config's constructor order of session, target, select.
     */
    val zeti: String
        get() = config?.let {
            "setqueryparams .queryselect ${it.querySelect} " +
                    ".querysession ${it.querySession} " +
                    ".querytarget ${it.queryTarget} " +
                    ".population ${it.tagPopulation}"
        } ?: "setqueryparams .defaults"

    data class Config(
            val querySession: Int,
            val queryTarget: Int,
            val querySelect: Int,
            val tagPopulation: Int = 30 // Just use the default value if nothing else is mentioned
    ) {
        companion object {
            @JvmStatic
            val searchConfigSelect = Config(0, 0, 3)
            @JvmStatic
            val searchConfigPostFilter = Config(0, 0, 0)
            @JvmStatic
            val countConfig = Config(1, 0, 0)
            @JvmStatic
            val destroyConfig = Config(0, 0, 3)
            @JvmStatic
            val writeConfig = Config(0, 0, 3)
        }
    }
}
