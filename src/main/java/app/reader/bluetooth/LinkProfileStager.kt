/*
 * Stages a link profile chosen through a setting string and later writes it to the reader.
 * stageSetting routes the one known key to applySetting, which stores the matching profile entry
 * in a holder. reapplySelection sends that entry as a SetLinkProfilePacket through sendCommands
 * and then clears it, so each staged choice is sent once.
 */
package app.reader.bluetooth

import com.galneto.retail.idreader.packets.LinkProfilePacket
import com.galneto.retail.idreader.packets.SetLinkProfilePacket
import com.galneto.retail.idreader.rfid.LinkProfile
import io.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import unnamed.ProfileEntry
import unnamed.ProfileHolder

class LinkProfileStager(connection: DeviceConnection) : CommandDriver(connection) {
    private val profile = ProfileHolder()


    // --- Internal helper to write the given profile ---
    private suspend fun sendProfile(linkProfile: LinkProfile): Unit = withContext(Dispatchers.IO) {
        val reportState = SetLinkProfilePacket(linkProfile)
        // The callback casts the reply to LinkProfilePacket and logs the profile name the reader
        // reports.
        val command = CommandDriver.Command(reportState, LinkProfilePacket::class) {
            val resultPacket = it as LinkProfilePacket
            Logger.info("Link profile applied; " + resultPacket.linkProfile.name)
        }
        sendCommands(command)
    }

    suspend fun reapplySelection() {
        withContext(Dispatchers.IO) {
            val profile = profile.selection
            if (profile  == null)
                return@withContext

            sendProfile(profile.profile)
            Logger.info("LinkProfile: " + profile)
            // Cleared only after sending, so calling again without new staging sends nothing.
            this@LinkProfileStager.profile.selection=null
        }
    }

    private fun applySetting(setting: String, value: String) {

        Logger.info("StageLinkProfile")
        // The value is parsed as an integer and compared with each profile's value; a non-numeric
        // or unmatched value such as "abc" yields null, which replaces any earlier staged choice.
        profile.selection =
            profiles.find { (value.toIntOrNull() ?: return@find false) == it.profile.value }

        if(profile.selection == null) {
            Logger.warn("Setting: ${setting} has invalid value: ${value}")
        }
    }

    private val profiles = listOf(
        ProfileEntry(LinkProfile.BLF250_M4),
        ProfileEntry(LinkProfile.BLF300_M4)
    )


    fun stageSetting(setting: String, value: String) {
        Logger.info( "stageSetting: "+setting)
        when(setting) {
            "reader.galneto.idhand.link_profile.index" -> applySetting(setting, value)
            else -> {
                Logger.warn("unknown setting: ${setting}")
            }
        }
    }

}
