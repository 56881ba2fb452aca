/*
 * Assembles an AddDisplaySession from a Config. One IdentifySession is created for the connected
 * reader and shared by the IdentifyResultInterpreter, which consumes its identifiedResults, and by
 * the ReaderOperator. The identified item session must be built first, because its
 * observedItemUpdates flow is passed to the ReaderOperator. A channel of identify observations,
 * created per session, is handed both to the interpreter and to the IdentifiedItemSession.
 */
package com.galneto.retail.domain.displays.add

import android.app.Application
import androidx.lifecycle.LiveData
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.articlesessions.scanneditems.ArticleQuantityTransformer
import com.galneto.retail.domain.articlesessions.scanneditems.EditableContentSession
import com.galneto.retail.domain.articlesessions.scanneditems.ObservedItemUpdate
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemCache
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifiedItemSession
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyObservation
import com.galneto.retail.domain.articlesessions.scanneditems.identify.IdentifyResultInterpreter
import com.galneto.retail.domain.identify.readable.ReaderOperator
import com.galneto.retail.domain.identify.session.IdentifySession
import com.galneto.retail.domain.identify.session.IdentifySessionModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow

/**
 * <h1>Add display session assembler</h1>
 *
 * Configures and creates the different pieces needed for a [AddDisplaySession] and returns an instance of a session.
 */
object AddDisplaySessionModule {
    /**
     * connectedReader feeds both the identify session and the reader operator.
     * ignoreUnknownArticles is passed unchanged to the IdentifiedItemSession.
     */
    data class Config(
        val app: Application,
        val connectedReader: LiveData<RfidReaderV2>,
        val ignoreUnknownArticles: Boolean
    )

    fun provideAddDisplaySession(config: AddDisplaySessionModule.Config): AddDisplaySession {
        /**
         * This single IdentifySession must be shared by the next two steps, so it is created only
         * once.
         */
        val identifySession = IdentifySessionModule.provideIdentifySession(config.connectedReader)
        val identifiedItemSession = createIdentifiedItemSession(identifySession, config)
        /**
         * This depends on identifiedItemSession, so it must run after the line above.
         */
        val readerOperator = createReaderOperator(identifiedItemSession.observedItemUpdates, identifySession, config)

        return AddDisplaySession(readerOperator = readerOperator, identifiedItemSession = identifiedItemSession)
    }

    private fun createReaderOperator(
        updates: Flow<Result<ObservedItemUpdate>>,
        identifySession: IdentifySession,
        config: Config
    ) =
        ReaderOperator(config.connectedReader, identifySession, observedItemUpdates = updates)

    /**
     * Each call creates its own channel, interpreter, cache and session, so two sessions never
     * share commands.
     */
    private fun createIdentifiedItemSession(
        identifySession: IdentifySession,
        config: Config
    ): IdentifiedItemSession {
        // With no capacity argument this is a rendezvous channel, so each send suspends until a
        // receiver takes the value.
        val commands = Channel<Result<IdentifyObservation>>()
        // Both throw flags are enabled for this flow. The interpreter also gets the app's settings
        // repository.
        val interpreter = IdentifyResultInterpreter(
            commands,
            identifySession.identifiedResults,
            SettingsRepositoryModule.provideRepository(config.app),
            IdentifyResultInterpreter.Config(
                noGtinThrowsException = true,
                encodingGtinThrowsException = true
            )
        )

        // The TDT comes from the TDTModule instance and is given only to the item cache.
        val tdt: TDT = TDTModule.getInstance().provideTDT()
        val articleRepository = ArticleRepositoryModule.getArticleRepository(config.app)

        // Article lookups reach the cache wrapped in an ArticleQuantityTransformer. The same
        // commands channel given to the interpreter is passed here.
        return IdentifiedItemSession(
            IdentifiedItemCache(ArticleQuantityTransformer(articleRepository), tdt),
            commands,
            config.ignoreUnknownArticles,
            interpreter
        )
    }
}
