/*
 * Builds and starts a TeamCountSession from a Config in one suspend call. It creates a site
 * repository and a connection monitor, then a count session whose config carries the caller's
 * credentials, endpoint and device details. Those pieces are wired into the TeamCountSession,
 * which is started and then passed with the app and scope to limitInstanceLifetimeToScope.
 */
package app.teamcount

import android.app.Application
import android.os.Build
import app.count.model.DeviceInfoModel
import app.count.session.CountComponent
import app.count.session.CountWebSocketSession
import app.count.session.CountSession as MessageRepository
import app.site4.SiteRepositoryProvider
import client.TokenProvider
import com.galneto.retail.architecture.util.di.DependencyHolder

object SessionModule : DependencyHolder<TeamCountSession>() {

    suspend fun startSession(config: Config): TeamCountSession {
        val siteRepository = SiteRepositoryProvider.getInstance().createSiteRepository()

        // Only the count session config receives this monitor.
        val connectionMonitor = ConnectionMonitor()

        // The device info pairs the configured version, name and type with the fixed OS name
        // "Android" and Build.VERSION.RELEASE.
        val repo: MessageRepository = CountComponent.Companion.getInstance().createSession(
            CountComponent.CountConfig(
                config.app,
                config.clientId,
                config.tokenProvider,
                config.endpoint,
                DeviceInfoModel(
                    config.versionName,
                    config.deviceName,
                    config.deviceType,
                    "Android",
                    Build.VERSION.RELEASE
                ),
                connectionMonitor,
                CountWebSocketSession.HandshakeType.RETRIEVE_SESSION_INFO,
            )
        )

        // The session and its CaptureSender receive the same repo and siteRepository instances.
        return TeamCountSession(
            clientId = config.clientId,
            siteRepository = siteRepository,
            messageRepository = repo,
            captureBuffer = CaptureSender(repo, siteRepository),
            filterChangeMonitor = FilterChangeNotifier(),
        ).apply {
            // start() runs before limitInstanceLifetimeToScope, so the session is already started
            // when it is handed over with config.scope.
            start()
            limitInstanceLifetimeToScope(config.app, this, config.scope)
        }
    }

    data class Config(
        val app: Application,
        val scope: Set<String>,
        val clientId: String,
        val tokenProvider: TokenProvider,
        val endpoint: String,
        val deviceName: String,
        val deviceType: String,
        val versionName: String,
    )
}
