/*
 * Acts as an RFID reader with no hardware behind it, producing EPC observations from the article,
 * expected-stock, shipment and offsite-stock repositories. A posted notification's action is
 * broadcast back to a registered receiver, which feeds the button-up stream that write operations
 * wait on. Inventory streams are SyncOnSubscribe generators: generateState loads an EPC list once
 * per subscription and next emits one entry per request, repeating or completing by a flag. Write
 * and destroy results, and RSSI values for searched GTINs, come from the SHA-1 digest of the GTIN,
 * so the same GTIN always yields the same outcome. initReader must run before cleanupReader, which
 * undoes the notification and receiver registration.
 */
package com.galneto.retail.dravavex.readers.impl

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.Looper

import com.galneto.retail.domain.article.ArticleRepositoryModule
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.domain.count.session.TeamCountSessionModule
import com.galneto.retail.domain.expectedstock.model.GtinQuantity
import com.galneto.retail.domain.expectedstock.model.allGtinQuantities
import com.galneto.retail.domain.expectedstock.repository.ExpectedStockRepositoryModule
import com.galneto.retail.domain.expectedstock.repository.FetchPreference
import com.galneto.retail.domain.filterbuilder.FilterBuilder
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.domain.move.session.MoveSessionModule
import com.galneto.retail.domain.offsite.OffsiteSessionModule
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import com.galneto.retail.domain.synetor.SyneTorRepositoryModule
import com.galneto.retail.domain.shipments.incoming.count.PriraLorSessionModule
import com.galneto.retail.domain.shipments.incoming.repository.ShipmentRepositoryModule
import com.galneto.retail.hal.rfid.driver.Regulation
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.devices.domain.ChargingStatus
import com.galneto.retail.dravavex.devices.domain.DestroyEpcResult
import com.galneto.retail.dravavex.devices.domain.EpcObservation
import com.galneto.retail.dravavex.devices.domain.ReaderFeedback
import com.galneto.retail.dravavex.devices.domain.RfidReaderCommon
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon
import com.galneto.retail.dravavex.devices.domain.VersionNumber
import com.galneto.retail.dravavex.devices.domain.WriteEpcResult
import com.galneto.retail.dravavex.devices.domain.model.RfidInventoryType
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.domain.LocationProviderModule
import com.galneto.retail.dravavex.domain.epc.TDT
import com.galneto.retail.dravavex.domain.epc.TDTModule
import com.galneto.retail.dravavex.domain.model.EPCIS
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.reader.feedback.SearchFeedback
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import com.galneto.retail.dravavex.search.simulated.SimulatedReaderIdentifyActivity
import com.galneto.retail.dravavex.shipments.incoming.nornevel.NorneVelActivity

import java.math.BigInteger
import java.security.MessageDigest
import java.util.Random
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import okio.BufferedSource

import rx.Emitter
import rx.Observable
import rx.Observer
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func1
import rx.observables.SyncOnSubscribe
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject
import rx.subjects.ReplaySubject

import timber.log.Timber

import kotlinx.coroutines.runBlocking

/**
 * Identify and barcode reads either return a GTIN preset through setIdentifyGtin or open a
 * selection screen, while cycle counts choose their EPC source from whichever session module
 * currently exists.
 */
class SimulatedRfidReader(context: Context, private val readerFeedback: ReaderFeedback) :
    RfidReaderFirmware {

    private val readerV2: SimulatedRfidReaderV2

    private val appContext: Context = context.applicationContext

    /**
     * Bound to the main looper so the delayed identify-screen launch runs on the UI thread
     * whatever thread subscribed.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Emits once for each simulated button press; writeEpc produces one result per emission.
     */
    private val buttonUpSubject = PublishSubject.create<Void>()
    /**
     * Holds only the latest value and replays it to new subscribers, which is what isConnected
     * reads and what ends the charging-status stream.
     */
    private val connectionStateSubject = ReplaySubject.createWithSize<Boolean>(1)
    private val activeStatusSubject = ReplaySubject.createWithSize<Boolean>(1)

    /**
     * Registered in initReader for buttonPressAction, the same action the notification's
     * PendingIntent broadcasts, so tapping the notification action counts as a button press.
     */
    private val buttonPressReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            simulateButtonPress()
        }
    }

    /**
     * The sentinel "NO_GTIN" means no preset; any other value is used once by selectArticleGtin
     * and then reset to the sentinel.
     */
    private var identifyGtin: String = "NO_GTIN"
    private val articleRepository = ArticleRepositoryModule.getArticleRepositoryAdapter(context)
    private val notificationManager: NotificationManager
    private var notificationChannel: NotificationChannel? = null
    private val tdt: TDT = TDTModule.getInstance().provideTDT()
    /**
     * Set once in init from the first article found, or left at 0 when none is found; passed to
     * every hexFromGtin call that encodes master-data or stock GTINs.
     */
    private var companyPrefixLength = 0
    private val notification: Notification
    private val searchFeedback = SearchFeedback(readerFeedback)

    /**
     * Same GTIN always gives the same constant: a first digest byte of 0x85 is -123 as an Int, abs
     * gives 123, and with 4 constants 123 % 4 selects index 3; returns null if hashing fails.
     */
    private fun <E : Enum<E>> pickEnumByGtin(enumClass: Class<E>, gtin: String): E? = try {
        val hash = MessageDigest.getInstance("SHA-1").digest(gtin.toByteArray())
        // pick a value from the first byte of the SHA-1 digest of the gtin
        val index = abs(hash.get(0).toInt()) % (enumClass.enumConstants.size)
        enumClass.enumConstants.get(index)
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /**
     * readerV2 receives this instance before the notification fields are assigned.
     */
    init {
        readerV2 = SimulatedRfidReaderV2(this)

        notificationManager = appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = appContext.getString(R.string.app_title)
            notificationChannel = NotificationChannel(
                SIMULATED_READER_NOTIFICATION_CHANNEL_ID,
                name,
                NotificationManager.IMPORTANCE_DEFAULT
            )
            // On API 26 and later a channel must exist before buildNotification sets its id, so
            // this runs before buildNotification.
            notificationManager.createNotificationChannel(notificationChannel!!)
        }

        notification = buildNotification()

        // A failed lookup is logged and treated like an empty result, so construction does not
        // throw on a repository error.
        val someArticles: List<Article> = try {
            articleRepository.getArticlesWithLimit("a", 1)
        } catch (e: Exception) {
            Timber.e(e, "Can not retrieve value from db")
            emptyList()
        }
        companyPrefixLength = if (someArticles.isNotEmpty()) {
            tdt.companyPrefixLength(someArticles.first().gtin)
        } else {
            Timber.e("Can not retrieve value from db")
            0
        }
    }

    /**
     * A GTIN found in values gets the stable digest-based RSSI and the current time; any other
     * EPC, including every EPC when values is empty, gets a random RSSI from -300 down to -799 and
     * a timestamp up to 3 seconds in the past.
     */
    private fun toEpcObservation(values: Set<String>, epc: String): Observable<EpcObservation> =
        tdt.gtinFromHex(epc)
            .let {
                if (values.contains(it)) {
                    rssiFromGtin(it!!) to System.currentTimeMillis()
                } else {
                    (-300 - (Math.random() * 500).toInt()) to (System.currentTimeMillis() - (Math.random() * 3000).toLong())
                }
            }
            .let { (rssi, timestamp) -> Observable.just(EpcObservation(epc, rssi.toShort(), timestamp)) }

    /**
     * Subclasses must assign mEPCs, and mRepeating where needed, in generateState before calling
     * nextEPC, which dereferences mEPCs with !!.
     */
    private abstract inner class EpcSyncOnSubscribe : SyncOnSubscribe<String, String>() {
        var mEPCs: List<String>? = null
        var mPosition = 0
        /**
         * When true, nextEPC wraps to index 0 after the last entry so the stream never completes
         * on its own.
         */
        var mRepeating = false

        /**
         * Emits the state it was handed and returns the following EPC as the next state; a null
         * state completes the stream.
         */
        override fun next(state: String?, observer: Observer<in String>): String? {
            if (state != null) {
                observer.onNext(state)
            } else {
                observer.onCompleted()
            }
            return nextEPC()
        }

        /**
         * Returns null only when the list is empty, or used up and not repeating; next() still emits the EPC
         * it was handed, so for a list of 3 the sequence is e0, e1, e2 and only the following
         * call, with a null state, completes.
         */
        fun nextEPC(): String? =
            mEPCs!!
                .let { epcs ->
                    if (mPosition < epcs.size) {
                        epcs[mPosition++]
                    } else if (mRepeating && epcs.isNotEmpty()) {
                        mPosition = 0
                        epcs[mPosition++]
                    } else {
                        null
                    }
                }

        /**
         * Gathers distinct GTINs from up to 5000 articles per letter or digit query, shuffles them
         * and cycles through them until amount EPCs exist; 3 GTINs and amount 10000 give each GTIN
         * about 3334 times, and no GTINs give an empty list.
         */
        fun generateSampleEPCsBasedOnMasterData(amount: Int = 10000): List<String> {
            val letters = listOf(
                "a", "b", "c", "d", "e", "f", "g", "h", "i", "j", "k", "l", "m", "n", "o",
                "p", "q", "r", "s", "t", "u", "v", "w", "x", "y", "z", "0", "1", "2", "3",
                "4", "5", "6", "7", "8", "9"
            )

            val epcs = mutableListOf<String>()
            val allArticles = mutableSetOf<String>()

            letters.forEach { letter ->
                val someArticles = articleRepository.getArticlesWithLimit(letter, 5000)
                allArticles.addAll(someArticles.map { article -> article.gtin })
            }

            val shuffledArticles = allArticles.shuffled()
            while (shuffledArticles.isNotEmpty() && epcs.size < amount) {
                for (item in shuffledArticles) {
                    if (epcs.size < amount) {
                        epcs.add(tdt.hexFromGtin(item, companyPrefixLength))
                    }
                }
            }
            return epcs
        }
    }

    /**
     * The observer check means a request unsubscribed during the delay opens no screen.
     */
    private fun launchIdentifyActivity(subject: PublishSubject<EpcObservation>, simulateButtonPress: Boolean) {
        val currentClass = RfidReaderManagerModule.get(appContext).rfidReaderManager.currentActivityClass
        if (subject.hasObservers() && currentClass != NorneVelActivity::class.java) {
            appContext.startActivity(SimulatedReaderIdentifyActivity.createIntent(appContext, simulateButtonPress))
        }
    }

    /**
     * A preset GTIN is encoded with the single-argument hexFromGtin and emitted once with RSSI 0;
     * the sentinel is cleared first so the next call falls back to the screen path.
     */
    private fun selectArticleGtin(delayActivity: Long, simulateButtonPress: Boolean): Observable<EpcObservation> =
        if (identifyGtin == "NO_GTIN") {
            val subject = PublishSubject.create<EpcObservation>()
            // The activity is launched only if the subject still has observers after the delay and
            // the current screen is not NorneVelActivity. This class itself never emits on
            // the returned subject.
            mainHandler.postDelayed({ launchIdentifyActivity(subject, simulateButtonPress) }, delayActivity)
            subject
        } else {
            val epc = tdt.hexFromGtin(identifyGtin)
            val timestamp = System.currentTimeMillis()

            val observation = EpcObservation(epc, 0, timestamp)
            identifyGtin = "NO_GTIN"
            Observable.just(observation)
        }

    override fun buttonUp(): Observable<Void> = buttonUpSubject

    /**
     * With no preset GTIN this waits 1.5 seconds before the screen opens, and the emitted value is
     * the EPC hex string, not a barcode payload.
     */
    override fun readBarcode(): Observable<String> = selectArticleGtin(1500, false).map { it.epcHex }

    private fun buildNotification(): Notification {
        val intent = Intent(buttonPressAction)
        // API 31 and later require a mutability flag on a PendingIntent, so FLAG_IMMUTABLE is set
        // there and 0 is passed before it.
        val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getBroadcast(appContext, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        } else {
            PendingIntent.getBroadcast(appContext, 0, intent, 0)
        }
        val builder = Notification.Builder(appContext)
            .setContentTitle("Simulated RFID reader")
            .addAction(R.drawable.hub_label_barcode, "Simulate button press", pendingIntent)
            .setOngoing(true)
            .setSmallIcon(R.drawable.status_idhand_fill)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId(notificationChannel!!.id)
        }
        return builder.build()
    }

    /**
     * Marks the reader connected before feedback and the notification, then starts listening for
     * the notification's button action.
     */
    override fun initReader() {
        connectionStateSubject.onNext(true)
        feedback(RfidReaderCommon.Feedback.Connect)
        notificationManager.notify(SIMULATED_READER_NOTIFICATION_ID, notification)
        val intentFilter = IntentFilter(buttonPressAction)
        appContext.registerReceiver(buttonPressReceiver, intentFilter)
    }

    /**
     * Runs only while connected, so a second call does nothing; it unregisters the receiver
     * registered by initReader and stops the article repository.
     */
    override fun cleanupReader() {
        if (isConnected()) {
            connectionStateSubject.onNext(false)
            feedback(RfidReaderCommon.Feedback.Disconnect)
            notificationManager.cancel(SIMULATED_READER_NOTIFICATION_ID)
            appContext.unregisterReceiver(buttonPressReceiver)
            articleRepository.stop()
        }
    }

    override fun isConnected() = connectionStateSubject.value as Boolean

    override fun hasIndepentFeedback(): Boolean = false

    override val minimumSupportedFirmwareVersion: VersionNumber get() = Companion.minimumSupportedFirmwareVersion

    override fun isReaderType(readerType: RfidReaderCommon.Type): Boolean = readerType === this.readerType

    override val readerType: RfidReaderCommon.Type get() = RfidReaderCommon.Type.Simulated

    override val name: String get() = NAME

    override val manufacturer: String get() = MANUFACTURER

    override val address: String get() = ADDRESS

    override val modelNumber: String get() = "FFFF"

    override val serialNumber: String get() = "FFFF"

    override fun activeStatus(): Observable<Boolean> = activeStatusSubject

    override val connectionState: Observable<Boolean> get() = connectionStateSubject.asObservable()

    override fun isInvalidForRegulationRegion(): Boolean = false

    override val currentRegulation: Regulation? get() = Regulation.ETSI

    override val formFactor: RfidReaderCommon.FormFactor get() = RfidReaderCommon.FormFactor.IDHAND

    /**
     * Returns a new empty set on each read.
     */
    override val supportedRegulations: Set<String> get() = object : HashSet<String>() {}

    override fun configureForInventory(type: RfidInventoryType?) {
    }

    override val suppliedFirmwareVersion: VersionNumber? get() = Companion.minimumSupportedFirmwareVersion

    override val softwareVersion: VersionNumber get() = Companion.softwareVersion

    override val hardwareVersion: String get() = "1.0"

    /**
     * Emits 73 percent at once and again 30 seconds after each emission, and stops as soon as the
     * connection subject emits false, including a replayed false.
     */
    override val chargingStatus: Observable<ChargingStatus> get() =
        Observable.just(ChargingStatus(Companion.chargingMode, 73))
            .repeatWhen { it.flatMap { Observable.timer(30, TimeUnit.SECONDS) } }
            .takeUntil(connectionStateSubject.filter { !it })

    override val idHandNumber: String get() = "FFFF"

    /**
     * Emits 11 progress steps, 0 to 100 by 10, about 200 ms apart on the subscribing thread; the
     * state goes Started at 0, InProgress from 10 to 90, Complete at 100.
     */
    override fun firmwareUpdate(source: BufferedSource): Observable<RfidReaderFirmwareCommon.UploadStatus> =
        Observable.create(
            { subscriber ->
                (0..100 step 10).forEach {
                    subscriber.onNext(UploadProgress(it, 100))
                    sleepMillis(200)
                }

                // softwareVersion lives in the companion, so the new version is seen by every
                // instance; suppliedFirmwareVersion is the minimum supported version.
                Companion.softwareVersion = suppliedFirmwareVersion!!

                subscriber.onCompleted()

                // Completion is delivered first; the reader then disconnects itself 2 seconds
                // later.
                sleepMillis(2000)
                cleanupReader()
            },
            Emitter.BackpressureMode.LATEST
        )

    override fun feedback(feedback: RfidReaderCommon.Feedback) {
        readerFeedback.feedback(feedback)
    }

    override fun hasBarcodeReader(): Boolean = true

    /**
     * No delay and a button-press flag of true, unlike readBarcode.
     */
    override fun identify(): Observable<EpcObservation> = selectArticleGtin(0, true)

    /**
     * The generator sleeps between passes, so it runs on the io scheduler; subscribing marks the
     * reader active and starts search feedback, and unsubscribing reverses both, and every
     * observation's RSSI is passed to the feedback.
     */
    override fun search(
        filter: RfidReaderCommon.SearchFilter,
        values: Set<String>
    ): Observable<EpcObservation> = Observable.create(searchSync(filter, values))
        .flatMap(mapToEpc(values))
        .subscribeOn(Schedulers.io())
        .doOnNext {
            searchFeedback.setObservationRssi(it.rssi)
        }
        .doOnSubscribe {
            activeStatusSubject.onNext(true)
            searchFeedback.start()
        }
        .doOnUnsubscribe {
            activeStatusSubject.onNext(false)
            searchFeedback.stop()
        }

    /**
     * Consumed by the next identify or readBarcode call only.
     */
    fun setIdentifyGtin(identifyGtin: String) {
        this.identifyGtin = identifyGtin
    }

    override fun writeEpc(
        newEpcHex: String,
        targetEpcHex: String
    ): Observable<WriteEpcResult> {
        val gtin = tdt.gtinFromHex(newEpcHex)
        // Nothing is written until a button press; every later press emits another result from the
        // same GTIN, so the stream does not complete by itself.
        return buttonUp().flatMap { writeResult(gtin) }
    }

    override fun writeEpc(newEpcHex: String): Observable<WriteEpcResult> {
        return writeEpc(newEpcHex, "")
    }

    /**
     * A null GTIN is hashed as an empty string; SUCCESS triggers success feedback and every other
     * result failure feedback.
     */
    private fun writeResult(gtin: String?): Observable<WriteEpcResult> {
        val result = pickEnumByGtin(WriteEpcResult::class.java, gtin ?: "")!!
        if (result == WriteEpcResult.SUCCESS) {
            feedback(RfidReaderCommon.Feedback.Success)
        } else {
            feedback(RfidReaderCommon.Feedback.Failure)
        }
        return Observable.just(result)
    }

    /**
     * Chooses the result like writeEpc but at once, with no button press and no feedback;
     * passwords are not used.
     */
    override fun destroy(epc: ByteArray, passwords: LongArray): Observable<DestroyEpcResult> {
        val gtin = tdt.gtinFromHex(tdt.hexFromBinary(epc))
        val result = pickEnumByGtin(DestroyEpcResult::class.java, gtin ?: "")!!
        return Observable.just(result)
    }

    private class UploadProgress(
        private val packetNumber: Int,
        private val totalPackets: Int
    ) : RfidReaderFirmwareCommon.UploadStatus {
        /**
         * The state is fixed at construction from packetNumber against totalPackets.
         */
        private val state = when {
            packetNumber <= 0 -> RfidReaderFirmwareCommon.State.Started
            packetNumber >= totalPackets -> RfidReaderFirmwareCommon.State.Complete
            else -> RfidReaderFirmwareCommon.State.InProgress
        }

        override fun packetNumber(): Int = packetNumber

        override fun state(): RfidReaderFirmwareCommon.State = state

        override fun totalPackets(): Int = totalPackets
    }

    /**
     * The first matching case wins, so an offsite use case takes precedence over every session
     * module and a move session over a team count; with no match the stream is empty and completes
     * at once.
     */
    override fun cycleCount(): Observable<EpcObservation> {
        var observable: Observable<String>
        val random = Random()

        when {
            OffsiteSessionModule.getInstanceOrNull()?.useCase === UseCase.SEND -> observable = Observable.create(sampleEPCsBasedOnMasterData())
            OffsiteSessionModule.getInstanceOrNull()?.useCase === UseCase.COUNT -> observable = Observable.create(expectedStockOffsiteLocation())
            OffsiteSessionModule.getInstanceOrNull()?.useCase === UseCase.RECEIVE -> observable = Observable.create(expectedStockOffsiteLocation())
            MoveSessionModule.hasInstance() -> observable = Observable.create(expectedStockForStore())
            FilterBuilderModule.hasInstance() -> observable = Observable.create(expectedStockForPartialCountFilter())
            TeamCountSessionModule.hasInstance() -> observable = Observable.create(expectedStockForStore())
            PriraLorSessionModule.hasInstance() -> observable = Observable.create(expectedStockIncomingShipment())
            PrepareSessionModule.hasInstance() -> observable = Observable.create(expectedStockForStore())
            else -> observable = Observable.empty()
        }

        // Each generateState blocks on repository calls, hence a new thread; results are delivered
        // on the main thread, with RSSI drawn uniformly from -700 to -30 (nextInt(671)) and Alert
        // feedback on unsubscribe.
        return observable
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .onBackpressureBuffer()
            .map { epcHex ->
                val rssi = -700 + random.nextInt(abs(-30 - (-700) + 1))
                EpcObservation(epcHex, rssi.toShort(), System.currentTimeMillis())
            }
            .doOnUnsubscribe { feedback(RfidReaderCommon.Feedback.Alert) }
    }

    override fun v2(): RfidReaderV2 = readerV2

    /**
     * Repeats the sampled list, so this stream runs until unsubscribed.
     */
    private fun sampleEPCsBasedOnMasterData(amount: Int = 10000): SyncOnSubscribe<String, String> {
        return object : EpcSyncOnSubscribe() {
            public override fun generateState(): String? {
                // runBlocking lets generateState, which is not a suspend function, use the
                // coroutine-based code synchronously on the subscribing thread.
                return runBlocking {
                    mEPCs = generateSampleEPCsBasedOnMasterData(amount)
                    mRepeating = true
                    nextEPC()
                }
            }
        }
    }

    /**
     * Position and the EPC list are per generator object and filled once in generateState.
     */
    private fun searchSync(
        filter: RfidReaderCommon.SearchFilter,
        values: Set<String>
    ): SyncOnSubscribe<String, String> =
        object : SyncOnSubscribe<String, String>() {
            private var position = 0
            private val epcs = ArrayList<String>(512)

            public override fun generateState(): String? {
                // With no values, up to 15 articles are encoded; the EmptyLabels filter passes 0L
                // as a third argument to hexFromGtin, and an empty result leaves the list empty so
                // the search completes at once.
                if (values.isEmpty()) {
                    val someArticles: List<Article> = try {
                        articleRepository.getArticlesWithLimit("a", 15)
                    } catch (e: Exception) {
                        Timber.e(e, "Can not retrieve value from db")
                        emptyList()
                    }

                    if (someArticles.isNotEmpty()) {
                        for (article in someArticles) {
                            if (filter === RfidReaderCommon.SearchFilter.EmptyLabels) {
                                epcs.add(tdt.hexFromGtin(article.gtin, companyPrefixLength, 0L))
                            } else {
                                epcs.add(tdt.hexFromGtin(article.gtin, companyPrefixLength))
                            }
                        }
                    } else {
                        Timber.e("Can not retrieve value from db")
                    }
                } else {
                    for (gtin in values) {
                        epcs.add(tdt.hexFromGtin(gtin, companyPrefixLength))
                    }
                }
                return nextEpc()
            }

            // With 3 EPCs, generateState leaves position at 1, and the sleep follows emitting the
            // third EPC when position reaches 3; with 1 EPC it follows every emission.
            override fun next(state: String?, observer: Observer<in String>): String? {
                if (state == null) {
                    observer.onCompleted()
                    return null
                }
                observer.onNext(state)
                // pause after each full pass over the epcs
                if (position % epcs.size == 0) {
                    sleepMillis(500)
                }
                return nextEpc()
            }

            // The index wraps with modulo, so a search with at least one EPC never completes by
            // itself and repeats the same EPCs until unsubscribed; with none it completes at once.
            private fun nextEpc(): String? = if (epcs.isEmpty()) null else epcs[position++ % epcs.size]
        }

    /**
     * Shared by every store-stock generator of this reader, so successive cycle counts alternate
     * between the two parts.
     */
    private var alternate = false
    /**
     * Truncates toward zero: a size of 100 gives 94, a size of 10 gives 9.
     */
    private fun scaleDown(size: Int) = (0.94f * size).toInt()

    private fun mapToEpc(values: Set<String>): Func1<String, Observable<EpcObservation>> =
        Func1<String, Observable<EpcObservation>> { epc -> toEpcObservation(values, epc) }

    @Suppress("UNCHECKED_CAST")
    private fun expectedStockForPartialCountFilter(): SyncOnSubscribe<String, String> {
        return object : EpcSyncOnSubscribe() {
            public override fun generateState(): String? {
                return runBlocking {
                    val filterBuilder: FilterBuilder = FilterBuilderModule.getInstance()
                    val filterItemList = filterBuilder.getFilter()
                    val repository = filterBuilder.repository

                    // Each map value is a list of GTIN and quantity pairs; all lists are
                    // concatenated, so a GTIN in several lists contributes its quantities from
                    // each.
                    val eanQuantityMap = repository.getGtinQuantitiesForFilter(filterItemList)

                    var gtinQuantities = emptyList<GtinQuantity>()
                    for (gtinQuantityList in eanQuantityMap.values) {
                        gtinQuantities = gtinQuantities.plus(
                            gtinQuantityList.map { gtinQuantityResult ->
                                GtinQuantity(gtinQuantityResult.first, gtinQuantityResult.second.toInt())
                            }
                        )
                    }

                    mEPCs = generateEPCs(gtinQuantities)
                    // Emits each expected EPC once and then completes.
                    mRepeating = false
                    nextEPC()
                }
            }
        }
    }

    /**
     * The first call after creation takes the smaller tail: 100 EPCs give entries 94 to 99 (6
     * EPCs), the next call entries 0 to 93, and so on.
     */
    @Suppress("UNCHECKED_CAST")
    private fun expectedStockForStore(): SyncOnSubscribe<String, String> {
        return object : EpcSyncOnSubscribe() {
            public override fun generateState(): String? {
                return runBlocking {
                    val repository = ExpectedStockRepositoryModule.getExpectedStockRepository(appContext)
                    val locationStockList = repository.getExpectedStockList(FetchPreference.ACCURATE)

                    val gtinQuantities = locationStockList.allGtinQuantities()

                    mEPCs = generateEPCs(gtinQuantities)
                    // alternate between the larger and the smaller part of the expected stock
                    mEPCs = when {
                        // No expected stock falls back to sampled master data; the larger or
                        // smaller slice is applied only when stock exists.
                        mEPCs!!.isEmpty() -> {
                            generateSampleEPCsBasedOnMasterData()
                        }
                        alternate -> {
                            alternate = false
                            mEPCs!!.subList(0, scaleDown(mEPCs!!.size))
                        }
                        else -> {
                            alternate = true
                            mEPCs!!.subList(scaleDown(mEPCs!!.size), mEPCs!!.size)
                        }
                    }
                    // Repeats in every case, so store-stock streams never complete on their own.
                    mRepeating = true
                    nextEPC()
                }
            }
        }
    }

    /**
     * Shipment EPCs are emitted once and complete, since mRepeating stays false; only the sampled
     * fallback repeats.
     */
    @Suppress("UNCHECKED_CAST")
    private fun expectedStockIncomingShipment(): SyncOnSubscribe<String, String> {
        return object : EpcSyncOnSubscribe() {
            public override fun generateState(): String? {
                return runBlocking {
                    val repository = ShipmentRepositoryModule.provideShipmentRepository(appContext)
                    val locationStockList = repository.getTotalExpectedShipmentContent()

                    val gtinQuantities = locationStockList.allGtinQuantities()

                    mEPCs = generateEPCs(gtinQuantities)
                    if (mEPCs!!.isEmpty()) {
                        mEPCs = generateSampleEPCsBasedOnMasterData()
                        mRepeating = true
                    }
                    nextEPC()
                }
            }
        }
    }

    /**
     * Non-repeating, so the stream completes after the last offsite EPC, or at once when there are
     * none.
     */
    private fun expectedStockOffsiteLocation(): SyncOnSubscribe<String, String> {
        return object : EpcSyncOnSubscribe() {
            public override fun generateState(): String? {
                return runBlocking {
                    mEPCs = loadOffsiteEpcs()
                    nextEPC()
                }
            }
        }
    }

    /**
     * Fetches stock separately for each offsite storage sublocation of the current site,
     * requesting all dispositions and then dropping stocks whose disposition is UNKNOWN; with no
     * such sublocations the list is empty.
     */
    private suspend fun loadOffsiteEpcs(): MutableList<String> {
        val offsiteEpcs = mutableListOf<String>()
        val currentSite = LocationProviderModule.getInstance().locationProvider.currentSite
        val subLocations = currentSite.getSublocationForSubType(Site.SubType.OFFSITE_STORAGE)

        for (offSiteStorage in subLocations) {
            val repository = SyneTorRepositoryModule.createSyneTorRepository()
            val stockForLocation = repository.fetchStock(offSiteStorage.id, listOf(Site.SubType.OFFSITE_STORAGE.name), EPCIS.Disposition.getAll())

            val epcUris = stockForLocation.stocks
                .filter { it.disposition != EPCIS.Disposition.UNKNOWN }
                .flatMap { it.epcUris }

            val offsiteEpcsToAdd = epcUris.map { uri ->
                tdt.hexFromEpcUri(uri)
            }
            offsiteEpcs.addAll(offsiteEpcsToAdd)
        }
        return offsiteEpcs
    }

    /**
     * One hexFromGtin call per unit: a quantity of 3 adds three entries, and a quantity of 0 or
     * less adds none.
     */
    private fun generateEPCs(eanQuantities: List<GtinQuantity>): List<String> {
        val epcs = ArrayList<String>()
        for (gtinQuantity in eanQuantities) {
            for (i in 0 until gtinQuantity.quantity) {
                epcs.add(tdt.hexFromGtin(gtinQuantity.gtin, companyPrefixLength))
            }
        }
        return epcs
    }

    /**
     * Updates the replayed state without feedback, the notification or the receiver, unlike
     * initReader and cleanupReader.
     */
    fun setConnected(connected: Boolean) {
        connectionStateSubject.onNext(connected)
    }

    /**
     * Emits through the same subject as the notification action, for callers that press the button
     * directly.
     */
    fun simulateButtonPress() {
        buttonUpSubject.onNext(null)
    }

    companion object {

        const val NAME = "Simulated RFID Reader"
        const val MANUFACTURER = "Example Devices"
        const val ADDRESS = "sim"

        private const val SIMULATED_READER_NOTIFICATION_ID = 59099
        private const val SIMULATED_READER_NOTIFICATION_CHANNEL_ID = "sim_reader_channel"

        private val chargingMode = ChargingStatus.Mode.NotCharging

        /**
         * Prefixed with the class's canonical name so the broadcast action matches only this
         * receiver's filter.
         */
        private val buttonPressAction = SimulatedRfidReader::class.java.canonicalName!! + ".BUTTON_PRESS"

        private val minimumSupportedFirmwareVersion = VersionNumber("16")
        private val defaultFirmwareVersion = VersionNumber("16")

        /**
         * Starts at 16 and is replaced by firmwareUpdate; it belongs to the companion, not to one
         * reader.
         */
        private var softwareVersion: VersionNumber = defaultFirmwareVersion

        // derives a stable RSSI for a gtin from its SHA-1 digest
        private fun rssiFromGtin(gtin: String) = try {
            // The first two digest bytes form a signed 16-bit value; for 0x01 0x2C that is 300,
            // giving -300 - 300 = -600, and results always lie from -300 to -799.
            MessageDigest.getInstance("SHA-1").digest(gtin.toByteArray()).copyOf(2).let {
                -300 - abs(BigInteger(it).toInt()) % 500
            }
        } catch (e: Exception) {
            e.printStackTrace()
            -300
        }

        /**
         * Restores the interrupt flag instead of swallowing it, so callers can still see the
         * interruption.
         */
        private fun sleepMillis(ms: Long) {
            try {
                TimeUnit.MILLISECONDS.sleep(ms)
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
            }
        }
    }
}
