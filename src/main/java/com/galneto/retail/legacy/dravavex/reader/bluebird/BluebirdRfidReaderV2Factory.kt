/*
 * Builds BluebirdRfidReaderV2 instances. The public create step swaps the given context for its
 * application context and passes everything to createReader. createReader gets the serial driver
 * from the Bluebird connector and a scorer from TagScorerModule.
 */
package com.galneto.retail.legacy.dravavex.reader.bluebird

import android.content.Context
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderSettings
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.tagscorer.TagScorerModule
import kotlinx.coroutines.ExperimentalCoroutinesApi

@ExperimentalCoroutinesApi
object BluebirdRfidReaderV2Factory {

    /**
     * JvmStatic lets Java callers use BluebirdRfidReaderV2Factory.create directly, without going
     * through INSTANCE. Passing applicationContext means the connector never receives an Activity
     * context.
     */
    @JvmStatic
    fun create(
        context: Context,
        readerFeedback: ReaderFeedback,
        searchFeedback: SearchFeedback,
        settings: RfidReaderSettings,
        countryCode: String,
        ignoreRegulationConflictForRegistration: Boolean,
    ): BluebirdRfidReaderV2 = createReader(
        context = context.applicationContext,
        readerFeedback = readerFeedback,
        searchFeedback = searchFeedback,
        settings = settings,
        countryCode = countryCode,
        ignoreRegulationConflictForRegistration = ignoreRegulationConflictForRegistration
    )

    private fun createReader(
        context: Context,
        readerFeedback: ReaderFeedback,
        searchFeedback: SearchFeedback,
        settings: RfidReaderSettings,
        countryCode: String,
        ignoreRegulationConflictForRegistration: Boolean
    ): BluebirdRfidReaderV2 {
        // The connector is looked up with the application context that create supplies.
        val driver = Bluebird.getSerialReaderDeviceConnector(context).driver
        val tagScorer = TagScorerModule.provideTagScorer()

        // Arguments are positional, so their order must match the constructor: driver, feedback,
        // search feedback, scorer, settings, country code, then the flag.
        return BluebirdRfidReaderV2(
            driver,
            readerFeedback,
            searchFeedback,
            tagScorer,
            settings,
            countryCode,
            ignoreRegulationConflictForRegistration
        )
    }
}
