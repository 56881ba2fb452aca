/*
 * Holds staged inventory query parameters and, on commit, turns them into reader packets for the
 * link profile and the Gen2 session, target and select settings. stage only stores the parameters.
 * commit first applies the link profile, if the parameters carry one, and then the session
 * settings. Each is sent as a command whose reply is logged. Staged parameters are not cleared
 * after commit, so a later commit re-sends them.
 */
package com.galneto.retail.drivers.rfid.idhand.internal

import com.galneto.retail.drivers.rfid.idhand.util.LabelSingulationExtensions
import com.galneto.retail.hal.rfid.driver.query.Select
import com.galneto.retail.hal.rfid.driver.query.Session
import com.galneto.retail.hal.rfid.driver.query.Target
import com.galneto.retail.hal.rfid.inventory.QueryParameters
import com.galneto.retail.idreader.packets.EpcGen2SessionPacket
import com.galneto.retail.idreader.packets.LinkProfilePacket
import com.galneto.retail.idreader.packets.SetEpcGen2SessionPacket
import com.galneto.retail.idreader.packets.SetLinkProfilePacket
import com.galneto.retail.idreader.rfid.LinkProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class QueryHandler(connection: Connection) : BasePacketHandler(connection) {
    /**
     * Pairs a HAL-level profile name with the SDK LinkProfile value, so that applyLinkProfile can
     * recover the SDK value from a HAL profile.
     */
    class IDHandLinkProfile(name: String, private val linkProfile: LinkProfile):
        com.galneto.retail.hal.rfid.inventory.LinkProfile(name) {

        fun getLinkProfile(): LinkProfile {
            return linkProfile
        }
    }

    private var queryParameters: QueryParameters? = null

    /**
     * The two profiles offered to callers, each named after its SDK value.
     */
    val supportedLinkProfiles: List<com.galneto.retail.hal.rfid.inventory.LinkProfile> = listOf(
        IDHandLinkProfile(LinkProfile.BLF250_M4.name, LinkProfile.BLF250_M4),
        IDHandLinkProfile(LinkProfile.BLF300_M4.name, LinkProfile.BLF300_M4),
    )

    fun stage(parameters: QueryParameters) {
        queryParameters = parameters
    }

    private suspend fun applyLinkProfile(profile: com.galneto.retail.hal.rfid.inventory.LinkProfile) =
        withContext(Dispatchers.IO) {
            // The cast throws for any profile not built as an IDHandLinkProfile, so callers must
            // pass entries taken from supportedLinkProfiles.
            val sdkLinkProfile = (profile as IDHandLinkProfile).getLinkProfile()
            val linkPacket = SetLinkProfilePacket(sdkLinkProfile)
            sendCommands(
                ReaderCommand(linkPacket, LinkProfilePacket::class) {
                    val linkProfileSet = it as LinkProfilePacket
                    Timber.i("Link profile applied; ${linkProfileSet.linkProfile.name}")
                }
            )
        }

    private suspend fun applySession(session: Session, target: Target, select: Select) =
        withContext(Dispatchers.IO) {
            // The HAL session, target and select values are converted to SDK values by
            // LabelSingulationExtensions before they are packed.
            val sdkSession = SetEpcGen2SessionPacket(
                LabelSingulationExtensions.sessionToSDKValue(session),
                LabelSingulationExtensions.targetToSDKValue(target),
                LabelSingulationExtensions.selectToSDKValue(select),
                if (select == Select.ALL) 1 else 0, // 1 when all labels are selected
            )
            sendCommands(
                ReaderCommand(sdkSession, EpcGen2SessionPacket::class) {
                    val sessionApplied = it as EpcGen2SessionPacket
                    Timber.i("session applied; $sessionApplied")
                }
            )
        }


    suspend fun commit(): Unit =
        withContext(Dispatchers.IO) {
            // If stage was never called, queryParameters is null and commit sends nothing.
            queryParameters?.also {
                // A null link profile skips only the profile packet; the session packet is still
                // sent afterwards.
                it.linkProfile?.apply {
                    // The labelled this is needed because, inside apply, plain this refers to the
                    // profile.
                    this@QueryHandler.applyLinkProfile(this)
                }
                this@QueryHandler.applySession(it.session, it.target, it.select)
            }
        }
}
