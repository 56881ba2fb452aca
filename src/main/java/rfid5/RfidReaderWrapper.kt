/*
 * Adapts an RfidReaderInfo back to the RfidReader interface, the reverse of RfidReaderBase.
 * Getters forward to the matching V2-named methods, and Flow methods become Flowables through
 * toObservable. The two write methods start the suspending call in this class's coroutine scope
 * and wrap the result in a blocking Flowable. Each async job is a child of scope, so close cancels
 * any pending write as well as closing the wrapped reader.
 */
package rfid5

import app.action.ActionType
import app.flow3.toObservable
import io.reactivex.rxjava3.core.Flowable
import java.io.IOException
import jm.w0_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import okio.ByteString
import reader2.FirmwareVersion
import reader2.NullMapper
import reader2.ReaderConstants
import reader2.TagResult
import reader2.WriteResult
import rfid.reader.Regulation2

abstract class RfidReaderWrapper(private val rfidReaderV2: RfidReaderInfo) : RfidReader, CoroutineScope {

    private val scope: CompletableJob = w0_2.b()
    override val coroutineContext: CoroutineContext = Dispatchers.b() + scope

    override fun getSupportedRegulations(): Set<Regulation2> {
        return rfidReaderV2.getSupportedRegulations2()
    }

    override fun getReaderType(): ReaderConstants.ReaderModel {
        return rfidReaderV2.getReaderType2()
    }

    override fun close() {
        rfidReaderV2.close()
        scope.cancel()
    }

    override fun getAddress(): String {
        return rfidReaderV2.getAddress()
    }

    override fun getManufacturer(): String {
        return rfidReaderV2.getManufacturer()
    }

    override fun getName(): String {
        return rfidReaderV2.getName()
    }

    override fun setListener(feedback: ReaderConstants.NotificationSound) {
        rfidReaderV2.sendFeedback(feedback)
    }

    override fun configure(config: ActionType?) {
        // The non-null assertion throws NullPointerException for a null config before the wrapped
        // reader is reached.
        rfidReaderV2.setType(config!!)
    }

    override fun isConnected(): Boolean {
        return rfidReaderV2.isConnected()
    }

    override fun getSerialNumber(): String {
        return rfidReaderV2.getSerialNumber2()
    }

    override fun getModelNumber(): String {
        return rfidReaderV2.getModelNumber2()
    }

    override fun isPowered(): Boolean {
        return rfidReaderV2.isInitialized()
    }

    override fun isScanning(): Boolean {
        return !rfidReaderV2.isBusy()
    }

    override fun getHardwareVersion(): String {
        return rfidReaderV2.getHardwareVersion2()
    }

    override fun getSoftwareVersion(): FirmwareVersion {
        return rfidReaderV2.getSoftwareVersion2()
    }

    override fun getSettings(): Regulation2? {
        return rfidReaderV2.getSettings()
    }

    override fun isEnabled(): Boolean {
        return rfidReaderV2.isActiveState()
    }

    override fun describe(): String {
        return rfidReaderV2.describe()
    }

    @Throws(IOException::class, InterruptedException::class)
    override fun restart() {

        // Job.start has an effect only if the scope job has not started yet, and it runs before
        // the wrapped restart.
        scope.start()
        rfidReaderV2.restart()
    }

    override fun scan(): Flowable<*> {
        return toObservable { rfidReaderV2.observeEvents() }
    }

    override fun powerOn(): Flowable<*> {
        return toObservable { rfidReaderV2.observeStatus() }
    }

    override fun startInventory(): Flowable<*> {
        return toObservable { rfidReaderV2.observeReads() }
    }

    // Runs the suspending call in this scope and exposes its result as a Flowable;
    // cancelling the subscription cancels the pending job.
    override fun writeData(newEpcHex: String, targetEpcHex: String): Flowable<WriteResult> {
        // async uses the default start mode, so the write begins when writeData is called, not on
        // subscription. A Flowable that is never subscribed still performs the write.
        val job = async {

            rfidReaderV2.changeEpcAsync(newEpcHex, targetEpcHex)
        }

        // runBlocking holds the subscribing thread until the job finishes, so subscribeOn moves
        // that wait onto the scheduler from fo.a_2.d(). A failure inside the job is rethrown by
        // await.
        return Flowable.L { runBlocking { job.await() } }
                .C { job.cancel() }
                .subscribeOn(fo.a_2.d())

    }

    override fun writeBlocks(epc: ByteArray, passwords: LongArray): Flowable<TagResult> {

        // Follows the writeData pattern: the job starts at call time, and the Flowable blocks on
        // it on the same scheduler.
        val job = async {

            // The bytes are turned back into uppercase hex: 0x30, 0x0a gives "300a" and then
            // "300A". RfidReaderBase.readWithPasswordsHex decodes this to the same bytes.
            val epcHex = ByteString.of(*epc)
            rfidReaderV2.readWithPasswordsHex(
                    epcHex
                            .hex()
                            .uppercase(), passwords)

        }

        return Flowable.L { runBlocking { job.await() } }
                .C { job.cancel() }
                .subscribeOn(fo.a_2.d())

    }

    override fun disconnect(): Flowable<*> {
        return toObservable { rfidReaderV2.observeState() }
    }

    override fun clear(): Flowable<*> {
        // Each item of the converted stream passes through NullMapper before it reaches
        // subscribers.
        return toObservable { rfidReaderV2.observeInventory() }.map(NullMapper())
    }

    override fun configure(filter: ReaderConstants.LabelFilter, values: Set<String?>): Flowable<*> {
        return toObservable { rfidReaderV2.observeFiltered(filter, values) }
    }

    override fun getReaderV2(): RfidReaderInfo {
        return rfidReaderV2
    }

}
