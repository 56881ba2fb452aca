/*
 * Adapts an RxJava 3 RfidReader to the RfidReaderInfo interface by delegation. Stream methods
 * convert the reader's Flowable to RxJava 2 with RxJavaBridge, then turn it into either LiveData
 * or a Kotlin Flow. The two suspend methods wait for the first item the reader emits. Getters read
 * the wrapped reader on each call, so nothing is cached. RfidReaderWrapper maps the other way, and
 * pairs such as writeBlocks and readWithPasswordsHex call each other across the two classes.
 */
package rfid5

import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import androidx.lifecycle.MutableLiveData
import app.action.ActionType
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Flowable
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.reactive.asFlow
import kotlinx.coroutines.reactive.awaitFirst
import okio.ByteString.Companion.decodeHex
import reader2.FirmwareVersion
import reader2.ReaderConstants
import reader2.TagResult
import reader2.WriteResult
import rfid.reader.Regulation2
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2 as RfidReaderInfo

abstract class RfidReaderBase(private val rfidReader: RfidReader) : RfidReaderInfo {

    private var address: String = ""

    private var manufacturer: String = ""

    private var name: String = ""

    private var firmware: FirmwareVersion = FirmwareVersion("")

    private var modelNumber: String = ""

    private var softwareVersion: String = ""

    private var model: String = ""

    private var supportedProtocols: Set<Regulation2> = emptySet()

    private var state: ReaderConstants.ReaderModel = ReaderConstants.ReaderModel.NoReader

    private var config: LiveData<*> = MutableLiveData<Any>()

    private var currentState: LiveData<*> = MutableLiveData<Any>()

    override fun connect(): LiveData<*> {
       // LiveDataReactiveStreams subscribes only while the LiveData has an active observer and
       // cancels when the last one leaves, so the connect stream is subscribed again each time
       // observation resumes.
       return LiveDataReactiveStreams.fromPublisher(RxJavaBridge.toV2Flowable(rfidReader.connect()))
    }

    override fun observeDiscovery(): LiveData<*> {
        return LiveDataReactiveStreams.fromPublisher(RxJavaBridge.toV2Flowable(rfidReader.readTags()))
    }

    override fun observeEvents(): Flow<*> {
        // asFlow is cold: each collector opens its own subscription to the scan Flowable, and
        // cancelling the collecting coroutine cancels that subscription.
        return RxJavaBridge.toV2Flowable(rfidReader.scan()).asFlow()
    }

    override fun sendFeedback(feedback: ReaderConstants.NotificationSound) {
        rfidReader.setListener(feedback)
    }

    override fun getReader(): RfidReader {
        return rfidReader
    }

    override fun observeState(): Flow<*> {
        return RxJavaBridge.toV2Flowable(rfidReader.disconnect()).asFlow()
    }

    override fun observeStatus(): Flow<*> {
        return RxJavaBridge.toV2Flowable(rfidReader.powerOn()).asFlow()
    }

    override suspend fun readWithPasswordsHex(epc: String, opPasswords: LongArray): TagResult {
    // okio's decodeHex throws IllegalArgumentException on an odd length or a non-hex character;
    // for example "3000" becomes the bytes 0x30 and 0x00. awaitFirst suspends until the first
    // emission, cancels the rest of the stream and throws NoSuchElementException if the stream
    // completes empty.
    return RxJavaBridge.toV2Flowable(
                rfidReader.writeBlocks(epc.decodeHex().toByteArray(), opPasswords)).awaitFirst()

    }

    override fun getSupportedRegulations2(): Set<Regulation2> {
    return rfidReader.supportedRegulations
    }

    override fun getReaderType2(): ReaderConstants.ReaderModel {
        return rfidReader.readerType
    }

    override fun getModelNumber2(): String {
    return rfidReader.modelNumber
    }

    override fun getSoftwareVersion2(): FirmwareVersion {
    return rfidReader.softwareVersion
    }

    override fun getAddress(): String {
    return rfidReader.address
    }

    override  fun getManufacturer(): String {
    return rfidReader.manufacturer
    }

    override fun getName(): String {
    return rfidReader.name
    }

    override fun getSerialNumber2(): String {
    return rfidReader.serialNumber
    }

    override  fun getSettings(): Regulation2? {
    return rfidReader.settings
    }

    override fun setType(type: ActionType) {
        rfidReader.configure(type)
    }

    override fun observeInventory(): Flow<*> {
    return RxJavaBridge.toV2Flowable(rfidReader.clear()
        .w0 { Flowable.just(Unit) }).asFlow()

    }

    override fun isBusy(): Boolean {
        // Reports the inverse of isScanning. RfidReaderWrapper.isScanning negates isBusy again, so
        // a reader wrapped both ways reports its own isScanning value.
        return !rfidReader.isScanning
    }

    override fun isConnected(): Boolean {
    return rfidReader.isConnected
    }

    override fun getHardwareVersion2(): String {
    return rfidReader.hardwareVersion
    }

    override fun getFormFactor2(): ReaderConstants.ScanTarget {
        return rfidReader.formFactor
    }

    override fun isActiveState(): Boolean {
        return rfidReader.isEnabled
    }
    override  fun isInitialized(): Boolean {
        return rfidReader.isPowered
    }

    override fun observeReads(): Flow<*> {
    return RxJavaBridge.toV2Flowable(rfidReader.startInventory()).asFlow()
    }

    /**
     * Exceptions from the reader's restart, including the declared IOException and
     * InterruptedException, reach the caller unchanged.
     */
    @Throws(IOException::class, InterruptedException::class)
    override fun restart() {
        rfidReader.restart()

    }

    override fun observeFiltered(filter: ReaderConstants.LabelFilter, gtins: Set<String?>): Flow<*> {
        return RxJavaBridge.toV2Flowable(rfidReader.configure(filter, gtins)).asFlow()
    }

    override  fun close() {


        rfidReader.close()

    }

    override suspend fun changeEpcAsync(newEpcHex: String?, encodedG5v2: String?): WriteResult {
        // Null arguments go to writeData unchanged, and the result is the first WriteResult it
        // emits.
        return RxJavaBridge.toV2Flowable(rfidReader.writeData(newEpcHex, encodedG5v2)).awaitFirst()
    }

}
