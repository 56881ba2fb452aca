package com.galneto.retail.domain.count.repository

import android.app.Application
import com.galneto.retail.data.api.TokenProvider
import com.galneto.retail.data.count.ws.WebSocketClientModule
import com.galneto.retail.data.count.ws.messages.MessageDeserializer
import com.galneto.retail.data.count.ws.messages.MessageSerializer
import com.galneto.retail.data.db.DataModule
import com.galneto.retail.domain.count.models.DeviceInfoModel
import com.galneto.retail.domain.count.teamcount.ConnectionHealthMonitor
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule

/**
 * Builds the message repository of a team count: one serializer shared by the queue mapper, the
 * handshake and the repository, a web socket client of its own and the app's queued messages table.
 */
class MessageRepositoryModule private constructor() {

    /**
     * Every call builds a new repository with a new socket client.
     */
    fun getSolvoTraMessageRepository(config: Config): MessageRepository {
        val serializer = MessageSerializer()
        val webSocketClient = WebSocketClientModule.createWebSocketClient(config.tokenProvider, config.endpoint)
        val handshakeManager = HandshakeManager(
            config.handshakeType,
            webSocketClient,
            SiteRepositoryModule.getInstance().createSiteRepository(),
            config.deviceInfoModel,
            serializer
        )
        return MessageRepository(
            entityMapper = EntityMapper(serializer),
            serializer = serializer,
            deserializer = MessageDeserializer(),
            queuedMessagesDao = DataModule.getInstance(config.app).provideQueuedMessagesDatabase().queuedMessageDao(),
            webSocketClient = webSocketClient,
            connectionHealthMonitor = config.connectionHealthMonitor,
            handshakeManager = handshakeManager
        )
    }

    data class Config(
        val app: Application,
        val tokenProvider: TokenProvider,
        val endpoint: String,
        val deviceInfoModel: DeviceInfoModel,
        val connectionHealthMonitor: ConnectionHealthMonitor,
        val handshakeType: HandshakeManager.Type
    )

    companion object {
        private val holder by lazy { MessageRepositoryModule() }

        @JvmStatic
        fun getInstance(): MessageRepositoryModule = holder
    }
}
