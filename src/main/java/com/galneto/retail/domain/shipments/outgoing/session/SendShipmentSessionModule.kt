/*
 * Wires together the objects of one outgoing-shipment scanning session and returns them bundled in
 * a SendShipmentSession. Results from the identify session feed an IdentifyResultInterpreter, and
 * one channel is shared by the interpreter, the IdentifiedItemSession and the returned session.
 * The item session's updates pass to a LanvaRiaVerifier, whose scanned items in turn feed the
 * ReaderOperator, so each piece must be built before the one that consumes its flow. The item
 * session and the verifier work against one shared IdentifiedItemCache.
 */
package com.galneto.retail.domain.shipments.outgoing.session

import android.app.Application

import androidx.lifecycle.LiveData

import com.galneto.retail.data.shipment.db.ShipmentIdentifier
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemCache
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemSession
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyObservation
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyResultInterpreter
import com.galneto.retail.domain.identify.readable.ReaderOperator
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.domain.identify.session.IdentifySessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.shipments.outgoing.ShipmentRepositoryModule
import com.galneto.retail.domain.shipments.lanvaria.LanvaRiaRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

object SendShipmentSessionModule {

    fun provideSendShipmentSession(config: Config): SendShipmentSession {
        // Created with no capacity argument, this is a rendezvous channel, so a send suspends
        // until a receiver takes the element; the same instance goes to the interpreter, the item
        // session and the returned session.
        val mainChannel = Channel<Result<IdentifyObservation>>()

        val identifySession = IdentifySessionModule.provideIdentifySession(config.connectedReader)
        val settingsRepository = SettingsRepositoryModule.provideRepository(config.app)
        // Built from identifySession.identifiedResults, which is why the identify session has to
        // be created before the interpreter.
        val interpreter = IdentifyResultInterpreter(
            mainChannel,
            identifySession.identifiedResults,
            settingsRepository,
            IdentifyResultInterpreter.Config(true, true)
        )

        val tdt = TDTModule.instance.provideTDT()
        val articleRepository = ArticleRepositoryModule.getArticleRepository(config.app)

        // One cache instance is passed both to the item session and, through a removal callback,
        // to the verifier, so a removal made by the verifier is visible to the item session.
        val identifiedItemCache = IdentifiedItemCache(ArticleQuantityTransformer(articleRepository), tdt)
        val identifiedItemSession = IdentifiedItemSession(identifiedItemCache, mainChannel, config.ignoreUnknownArticles, interpreter)

        // Consumes the item session's observedItemUpdates; its own scannedItems flow is what the
        // reader operator receives next, so this has to be created before the operator.
        val lanvaRiaVerifier = createLanvaRiaVerifier(
            identifiedItemSession.observedItemUpdates,
            identifiedItemCache,
            config
        )

        val readerOperator = createReaderOperator(
            lanvaRiaVerifier.scannedItems,
            identifySession,
            config
        )

        val shipmentRepository = ShipmentRepositoryModule.provideShipmentRepository(config.app.applicationContext)

        // The session receives the same mainChannel instance created above, not a new channel.
        return SendShipmentSession(lanvaRiaVerifier, identifiedItemSession, readerOperator, shipmentRepository, mainChannel)
    }

    private fun createLanvaRiaVerifier(
        identifiedItems: Flow<Result<ObservedItemUpdate>>,
        identifiedItemCache: IdentifiedItemCache,
        config: Config
    ): LanvaRiaVerifier {
        val lanvaRiaRepository = LanvaRiaRepositoryModule.provideLanvaRiaRepository(config.app.applicationContext)
        val articleRepository = ArticleRepositoryModule.getArticleRepository(config.app.applicationContext)
        return LanvaRiaVerifier(
            lanvaRiaRepository,
            articleRepository,
            TDTModule.instance.provideTDT(),
            { gtin -> identifiedItemCache.remove(gtin) },
            identifiedItems
        )
    }

    private fun createReaderOperator(
        identifiedItems: Flow<Result<ObservedItemUpdate>>,
        identifySession: IdentifySession,
        config: Config
    ): ReaderOperator =
        ReaderOperator(
            config.connectedReader,
            identifySession,
            observedItemUpdates = identifiedItems
        )

    /**
     * ignoreUnknownArticles is passed straight to IdentifiedItemSession, and connectedReader goes
     * to both the identify session and the reader operator.
     */
    data class Config(
        val shipmentIdentifier: ShipmentIdentifier,
        val app: Application,
        val connectedReader: LiveData<RfidReaderV2>,
        val ignoreUnknownArticles: Boolean
    )
}
