/*
 * Builds a setregulatory command for a region, enabling hopping over the listed channels when the
 * reader response says hopping is configurable.
 */
package com.galneto.retail.dravavex.reader.zebra.rfid

internal class SetRegulatoryCmd private constructor(private val region:String, private val zetiResponse:ZetiResponse) {
    companion object {
        @JvmStatic
        fun from(region: String, zetiResponse: ZetiResponse): SetRegulatoryCmd {
            return SetRegulatoryCmd(region, zetiResponse)
        }
    }
    val zeti: String
        get()  {
            // toBoolean is true only for "true" in any letter case; any other value gives the
            // plain region form.
            return if (zetiResponse.getString("HoppingConfigurable").toBoolean()) {
                // For example, " 1 2 3 " trims to "1 2 3" and is rejoined as "1,2,3".
                val channels = zetiResponse.getString("SupportedChannels").trim().split(" ")
                 "setregulatory .region $region .hoppingon .enabledchannels ${channels.joinToString(",")}"
            } else {
                 "setregulatory .region $region"
            }
        }
}
