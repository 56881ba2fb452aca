package app.rfid3

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import com.zebra.rfid.api3.ENUM_TRANSPORT
import com.zebra.rfid.api3.RFIDReader
import com.zebra.rfid.api3.Readers
import com.zebra.scannercontrol.SDKHandler
import okio.BufferedSource
import app.passwords.PasswordLoader
import timber.log.Timber
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import reader2.ReaderConstants
import com.galneto.retail.dravavex.reader.zebra.ReadersWrapper

/**
 * Process-wide singleton; instance is the only way to obtain one.
 */
class ZebraSdkRfidReaderModule private constructor() {
	companion object {
		@JvmStatic
		val instance by lazy { ZebraSdkRfidReaderModule() }
	}

	/**
	 * Readers, to interact with the reader
	 */
	private val readers = AtomicReference<Readers>()

	/**
	 * Scanners, to interact with barcodes
	 */
	private val sdkHandler = AtomicReference<SDKHandler>()

	/**
	 * Job that creates the SDKHandler and Readers
	 */
	private var initJob: Job? = null

	/**
	 * Job that closes the SDKHandler and Readers; initialization waits for it to finish
	 */
	private var cleanupJob: Job? = null

	/**
	 * Init and cleanup run on the IO dispatcher, so the SDK constructors and Dispose do not block
	 * the caller.
	 */
	private val scope = CoroutineScope(Dispatchers.IO)

	/**
	 * Application context, used for toasts and for creating reader helpers
	 */
	private lateinit var appContext: WeakReference<Context>

	/**
	 * The last toast shown, cancelled before the next one is shown
	 */
	private val toast: AtomicReference<Toast?> = AtomicReference(null)

	/**
	 * Throws if initialize was never called, was called with a null context, or its job was
	 * cancelled before Readers was set.
	 */
	private suspend fun awaitInitialized() {
		initJob?.join()
		if (readers.get() == null) {
			throw IllegalStateException("ZebraSdkRfidReaderModule not initialized")
		}
	}

	suspend fun awaitReaders(): Readers {
		this.awaitInitialized()

		return readers.get()
	}

	/**
	 * Close the SDKHandler and Readers
	 */
	fun close() {
		// Cancelling first keeps a pending init from creating new handlers while the old ones are
		// disposed.
		val pendingInit = initJob
		initJob?.cancel() // Cancel init job if still running
		cleanupJob = scope.launch {
			pendingInit?.join() // Wait for a running init to finish, so its handlers are disposed too
			try {
				readers.getAndSet(null)?.Dispose()
				sdkHandler.getAndSet(null)?.dcssdkClose()
			} catch (e: Exception) {
				// Cleanup failures are only logged, so close() never throws.
				Timber.w("Failed to clean up reader nicely ${e.message}")
			}
		}
	}

	/**
	 * Initialize the SDK handler and readers
	 * @param context Context whose application context is used
	 */
	fun initialize(context: Context?) {
		initJob = scope.launch {
			// Joining the cleanup keeps new Readers from being created while the old ones are
			// still being disposed.
			cleanupJob?.join() // Wait for cleanup to finish (if any)
			// With a null context nothing is set, and awaitReaders() will throw.
			context?.applicationContext?.also {
				// A weak reference does not hold the context alive; toasts are skipped once it is
				// collected.
				this@ZebraSdkRfidReaderModule.appContext = WeakReference(it)
				this@ZebraSdkRfidReaderModule.sdkHandler.set(SDKHandler(it))

				this@ZebraSdkRfidReaderModule.readers.set(Readers(it, ENUM_TRANSPORT.ALL))
			}
		}
	}

	/**
	 * Matching is by substring of the Bluetooth name; a device with no name matches none of these
	 * checks.
	 */
	fun isRfd40P(bluetoothDevice: BluetoothDevice): Boolean = bluetoothDevice.name?.let { name -> name.contains("RFD40P") } ?: false
	fun isRfd40Plus(bluetoothDevice: BluetoothDevice): Boolean = bluetoothDevice.name?.let { name -> name.contains("RFD40+") } ?: false
	fun isRfd8500(bluetoothDevice: BluetoothDevice): Boolean = bluetoothDevice.name?.let { name -> name.contains("RFD8500") } ?: false
	fun isRfd90(bluetoothDevice: BluetoothDevice): Boolean = bluetoothDevice.name?.let { name -> name.contains("RFD90") } ?: false

	/**
	 * Display a toast on the main thread
	 * Only if toastEnabled is true
	 * @param message Message to display
	 * @param toastEnabled Enable toast
	 */
	private fun postToast(message: String, toastEnabled: Boolean) {
		// With toasts disabled the message is dropped.
		if (toastEnabled) {
			// Posted to the main looper because callers may run on IO threads, and a Toast needs a
			// Looper thread.
			Handler(Looper.getMainLooper()).post { this.displayToast(message) }
		}
	}

	/**
	 * Display a toast on the current thread
	 * @param message Message to display
	 */
	private fun displayToast(message: String) {
		this.appContext.get()?.also { ctx ->
			toast.get()?.cancel()
			// The previous toast was cancelled above, so only the newest message is visible.
			toast.set(Toast.makeText(ctx, message, Toast.LENGTH_SHORT)).also { toast.get()?.show() }
		}
	}

	/**
	 * Create a BarcodeScanner to connect to the specified device.
	 * @param toastEnabled Enable toast
	 */
	fun createDeviceConnector(
		device: BluetoothDevice?,
		toastEnabled: Boolean
	) = BarcodeScanner(
		device,
		notifyUser = { message -> this.postToast(message, toastEnabled) }
	)

	/**
	 * Create an [InventoryScanner] for the reader.
	 * @param toastEnabled Enable toast
	 */
	fun createRfidReader(
		job: Job,
		reader: RFIDReader,
		filter: ReaderConstants.LabelFilter,
		gtins: Set<String>,
		toastEnabled: Boolean,
	) = InventoryScanner(
		job,
		reader,
		filter,
		gtins,
		notifyUser = { message -> this.postToast(message, toastEnabled) }
	)

	/**
	 * Create a function that shows messages as toasts
	 * @param toastEnabled Enable toast
	 */
	fun createLogger(toastEnabled: Boolean): (message: String) -> Unit = { message ->
		this.postToast(message, toastEnabled)
	}

	/**
	 * Get the SDKHandler instance.
	 * @throws IllegalStateException if SDKHandler not initialized
	 */
	fun requireSdkHandler(): SDKHandler {
		if (sdkHandler.get() == null) {
			throw IllegalStateException("SDKHandler not initialized")
		}
		return sdkHandler.get()
	}

	/**
	 * Get the tagreader, to perform operations on tags
	 * @return A [TagScanner] instance
	 */
	fun createTagReader(reader: RFIDReader): TagAccessManager = TagAccessManager(
		reader,
		PasswordLoader.loadPasswords(
			appContext.get()!!
		)
	)

	/**
	 * Like createTagReader, this throws if initialize never set appContext or the context has been
	 * collected.
	 */
	fun createScanner(source: BufferedSource): FirmwareFile = FirmwareFile(
		appContext.get()!!,
		source
	)

	fun newSession(): ReadersWrapper = ReadersWrapper()
}
