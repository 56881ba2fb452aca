package com.galneto.retail.domain.count.session

import android.app.Activity
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.architecture.util.coroutines.throttle
import com.galneto.retail.architecture.util.di.ActivityScopedModule
import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.count.teamcount.CountDeltaRequester
import com.galneto.retail.domain.count.teamcount.PruneDelegate
import com.galneto.retail.domain.count.teamcount.ResetDelegate
import com.galneto.retail.domain.count.teamcount.TeamCount
import com.galneto.retail.domain.counting.countedstock.CountedStock
import com.galneto.retail.domain.counting.countedstock.OutputChannels
import com.galneto.retail.domain.counting.countobservation.CountObservation
import com.galneto.retail.domain.counting.differencelist.DifferenceList
import com.galneto.retail.domain.counting.differencelist.DifferenceListStockType
import com.galneto.retail.domain.counting.justcountedlist.JustCountedList
import com.galneto.retail.domain.counting.reader.ReaderOperator
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.filters.CompositeFilter
import com.galneto.retail.domain.filters.Filter
import com.galneto.retail.domain.filters.FilterModule
import com.galneto.retail.domain.settings.SettingsRepositoryModule
import com.galneto.retail.domain.site.legacy.SiteRepositoryModule
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.epc.TDTModule
import kotlinx.coroutines.channels.Channel
import kotlin.reflect.KClass

/**
 * Builds the counting side of a team count on top of a running TeamCount: the reader, the stock
 * counted by the team, the just-counted list and the difference list, and the coordinator that
 * loads them. The session is held for countSessionScope; the caller gets the coordinator.
 */
object TeamCountSessionModule : ActivityScopedModule<TeamCountSession>() {

    suspend fun createSession(config: Config): LoadingCoordinator {
        val teamCount = config.teamCount
        // A filter builder is only held while a partial count is being set up or run.
        val filterBuilder = FilterBuilderModule.getInstanceOrNull()
        val isPartialCount = filterBuilder != null
        val filter = createFilter(config)
        val siteRepository = SiteRepositoryModule.getInstance().createSiteRepository()

        // The reader sends its filtered reads here, the counted stock takes them.
        val readerObservations = Channel<CountObservation>()
        val outputChannels = OutputChannels()
        val countedStock = CountedStock(
            readerObservations,
            teamCount.remoteObservations,
            outputChannels
        )
        val justCountedList = JustCountedList(outputChannels.outgoingNewLocalObservations, 100)

        // The coordinator sends the expected stock here, the difference list reads it.
        val expectedStockChannel = Channel<DifferenceListStockType>()
        val differenceList = DifferenceList(
            expectedStockChannel,
            ArticleRepositoryModule.getArticleRepository(config.context),
            TDTModule.instance.provideTDT(),
            outputChannels.outgoingNewObservations,
            outputChannels.outgoingInvalidatedObservations.openSubscription(),
            allowAddingUnexpectedGtins = true,
            groupingOption = DifferenceList.GroupingOption.CATEGORY,
            stockMovementEvents = outputChannels.outgoingStockMovements,
            settingsRepository = SettingsRepositoryModule.provideRepository(config.context)
        )

        val location = MutableLiveData<String>()
        // Reader feedback is throttled to one event per 100 ms.
        @Suppress("UNCHECKED_CAST")
        val readerOperator = ReaderOperator(
            countedStock.countInfo,
            config.rfidReader as LiveData<RfidReaderV2>,
            readerObservations,
            outputChannels.outgoingReaderFeedback.throttle(100L),
            location,
            filter,
            inventoryType = RfidInventoryType.COUNT
        )

        // Once the team's deltas are caught up, local reads the team already has are pruned when
        // nothing is waiting to be sent, and a waiting reset may go on.
        val messageRepository = teamCount.messageRepository
        val pruneDelegate = PruneDelegate(
            { messageRepository.queuedMessagesCount() == 0 },
            { countedStock.pruneLocalObservations() }
        )
        val resetDelegate = ResetDelegate({ reset -> messageRepository.reset(reset) })
        val countDeltaRequester = CountDeltaRequester(
            messageRepository,
            siteRepository,
            {
                pruneDelegate.onDeltasCaughtUp()
                resetDelegate.onDeltasCaughtUp()
            }
        )

        val loadingCoordinator = LoadingCoordinator(
            ExpectedStockRepositoryModule.getExpectedStockRepository(config.context),
            expectedStockChannel,
            differenceList.stockProcessingProgress,
            countDeltaRequester,
            messageRepository.connectionStatus,
            teamCount.teamInfo,
            filter,
            teamCount,
            isPartialCount,
            filterBuilder,
            filterBuilder?.repository,
            config.joiningExistingTeamCount
        )

        val session = TeamCountSession(
            teamCount,
            countedStock,
            justCountedList,
            differenceList,
            readerOperator,
            location
        )
        register(config.context, session, config.countSessionScope)

        // Every local read goes to the team; the team's reads come back as count deltas.
        teamCount.upgradeSessionForCount(
            isPartialCount,
            outputChannels.outgoingAllLocalObservations,
            countDeltaRequester,
            resetDelegate,
            filter
        )
        return loadingCoordinator
    }

    /**
     * Empty tags and GTINs that only encode a GTIN are never counted; unknown articles are left
     * out when the store ignores unknown labels. A partial count adds its article filter.
     */
    private suspend fun createFilter(config: Config): CompositeFilter {
        val filters = mutableListOf<Filter>()
        filters.add(FilterModule.provideEmptyTagBlacklistFilter())
        filters.add(FilterModule.provideEncodedGtinBlacklistFilter(config.context))
        if (config.ignoreUnknownLabelEnabled) {
            filters.add(FilterModule.provideUnknownArticlesBlacklistFilter(config.context))
        }
        FilterBuilderModule.getInstanceOrNull()?.let { filterBuilder ->
            filters.add(FilterModule.provideArticlePropertyFilter(config.context, filterBuilder.getFilter()))
        }
        return FilterModule.provideCompositeFilter(filters)
    }

    data class Config(
        val context: Application,
        val countSessionScope: Set<KClass<out Activity>>,
        val rfidReader: LiveData<RfidReaderV2?>,
        val expectedStockPeriodStaleTS: Long,
        val ignoreUnknownLabelEnabled: Boolean,
        val teamCount: TeamCount,
        val joiningExistingTeamCount: String?,
    )
}
