/*
 * Assembles and starts a TeamCount in a fixed order. First it builds a site repository, then a
 * message repository whose device info combines Config fields with the running OS release and
 * which uses the session-info retrieval handshake. It then builds a capture buffer over both
 * repositories. The resulting TeamCount is started and then registered with the application for
 * the activity classes in Config.scope. createTeamCount suspends, so it must be called from a
 * coroutine.
 */
package com.galneto.retail.domain.count.teamcount

import android.app.Activity
import android.app.Application
import android.os.Build
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.domain.count.models.DeviceInfoModel
import com.galneto.retail.domain.count.repository.HandshakeManager
import com.galneto.retail.domain.count.repository.MessageRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import kotlin.reflect.KClass

object TeamCountModule : ActivityScopedModule<TeamCount>() {

    suspend fun createTeamCount(config: Config): TeamCount {
        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()
        // This monitor is passed only into the message repository config, and no other object
        // built here holds it.
        val connectionHealthMonitor = ConnectionHealthMonitor()
        val repository = MessageRepositoryModule.getInstance()
            .getSolvoTraMessageRepository(
                MessageRepositoryModule.Config(
                    app = config.app,
                    tokenProvider = config.tokenProvider,
                    endpoint = config.endpoint,
                    deviceInfoModel = DeviceInfoModel(
                        appVersion = config.versionName,
                        mobileDeviceName = config.deviceName,
                        mobileDeviceType = config.deviceType,
                        osName = "Android",
                        osVersion = Build.VERSION.RELEASE
                    ),
                    connectionHealthMonitor = connectionHealthMonitor,
                    handshakeType = HandshakeManager.Type.RETRIEVE_SESSION_INFO
                )
            )
        val captureBuffer = CaptureBuffer(repository, siteRepository)

        return TeamCount(
            clientId = config.clientId,
            siteRepository = siteRepository,
            messageRepository = repository,
            captureBuffer = captureBuffer,
            filterChangeMonitor = FilterChangeMonitor()
        ).also {
            // start() runs before register(), so the instance is already running when it is
            // registered.
            it.start()
            register(
                config.app,
                it,
                config.scope
            )
        }
    }

    /**
     * deviceName, deviceType and versionName fill DeviceInfoModel, while the OS name is fixed to
     * Android and the OS version is read from the device.
     */
    data class Config(
        val app: Application,
        val scope: Set<KClass<out Activity>>,
        val clientId: String,
        val tokenProvider: TokenProvider,
        val endpoint: String,
        val deviceName: String,
        val deviceType: String,
        val versionName: String
    )
}
