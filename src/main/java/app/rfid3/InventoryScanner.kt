/*
 * Drives a reader's inventory operation from Start and Stop commands. Consumers send commands on
 * the public channel or through requestStart and requestStop. A forwarding coroutine relays that
 * channel into a private actor, which handles one command at a time, so start and stop logic never
 * run concurrently. Any stop, and any failed start, closes both the actor and the command channel,
 * which ends the scanner. The actor's close handler then cancels the private job that awaitJob
 * waits on.
 */
package app.rfid3

import com.zebra.rfid.api3.OperationFailureException
import com.zebra.rfid.api3.RFIDReader
import io.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.actor
import kotlinx.coroutines.launch
import reader2.ReaderConstants.LabelFilter
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Coordinates RFID inventory operations using coroutines.
 */
class InventoryScanner(
  job: Job,
  private val reader: RFIDReader,
  private val filter: LabelFilter,
  private val gtins: Set<String>,
  private val notifyUser: (message: String) -> Unit =
    {},
  private val scope: CoroutineScope = CoroutineScope(Dispatchers.Default + job)
) {
  enum class ScanCommand {
    Start,
    Stop
  }

  /** Communication channel for consumers to control this coroutine's inventory scan. */
  val commands = Channel<ScanCommand>()

  // Separate from the constructor's job; it is cancelled only by the actor's close handler, which
  // is what awaitJob observes.
  private val job = Job()

  var startAction: () -> Unit =
    {}

  var stopAction: () -> Unit =
    {}

  // Makes the reader's perform and stop each run at most once per running period, even if commands
  // repeat.
  private val running = AtomicBoolean(false)

  private val actor = scope.actor<ScanCommand> {
    for (cmd in channel) when (cmd) {
      ScanCommand.Start -> startScanning()
      ScanCommand.Stop -> stopScanning()
    }
  }.apply {
    // Cancel this scanner's job when the actor is closed.
    invokeOnClose { this@InventoryScanner.job.cancel() }
  }

  // Set only after a successful start; when false, stopScanning skips the reader stop and
  // stopAction but still closes both channels.
  private var started = false
  private val active = actor.isClosedForSend

  private val defaultPower = readMaxPower()
  private val maxPower = readDefaultPower()

  init {
    // Forward commands sent by consumers to the actor, in order.
    scope.launch {
      for (cmd in commands) {
        if (!actor.isClosedForSend) actor.send(cmd)
      }
    }
    // Closing the commands channel from outside still sends a final Stop so a running inventory is
    // shut down; when stopScanning closed it, the actor is already closed, so nothing is sent.
    commands.invokeOnClose {
      scope.launch {
        if (!actor.isClosedForSend) actor.send(ScanCommand.Stop)
      }
    }
  }

  // On failure stopScanning runs with started still false, so it only closes the channels;
  // startAction runs only after perform succeeds.
  private fun startScanning() {
    try {
      performInventory()
    } catch (ex: Exception) {
      reportError(ex, "Failed to set inventory action to perform")
      stopScanning()
      return
    }
    startAction()
    started = true
  }

  private fun stopScanning() {
    if (started) {
      started = false
      try {
        notifyUser("Stopping scan...")
        stopInventory()
        notifyUser("Reader is idle")
      } catch (ex: Exception) {
        reportError(ex, "Failed to stop inventory action")
      }
      stopAction()
    }
    actor.close()
    commands.close()
  }

  private fun readDefaultPower(): Int =
    reader.ReaderCapabilities.transmitPowerLevelValues.let { levels -> levels.max() }

  // Takes the last capability level, substituting 120 when that level is 0.
  private fun readMaxPower(): Int =
    reader.ReaderCapabilities.transmitPowerLevelValues.let { levels ->
      val maxPower = levels.last()
      (if (maxPower == 0) 120 else maxPower)
    }

  // An OperationFailureException gets the SDK-specific formatted text for both the user and the
  // log; any other exception gets the generic formatting for the user, while the log keeps the raw
  // message.
  private fun reportError(exception: Exception, errorMessage: String) {
    if (exception is OperationFailureException) {
      notifyUser("SDK error: ${
        RfidExceptionMessages.INSTANCE.formatOperationFailure(
          errorMessage,
          exception
        )
      }")
      Logger.error(
        exception,
        "SDK error: ${
          RfidExceptionMessages.INSTANCE.formatOperationFailure(
            errorMessage,
            exception
          )
        }"
      )
    } else {
      notifyUser("Unexpected error: ${RfidExceptionMessages.INSTANCE.formatError(errorMessage, exception)}")
      Logger.error(exception, errorMessage)
    }
  }

  private fun performInventory() {
    if (running.compareAndSet(false, true)) {
      reader.Actions.Inventory.perform()
    }
  }

  private fun stopInventory() {
    if (running.compareAndSet(true, false)) {
      reader.Actions.Inventory.stop()
    }
  }

  suspend fun awaitJob() = job.join()

  // Sends from a new coroutine so the caller never suspends; Start is handled in order with other
  // queued commands.
  fun requestStart() {
    scope.launch {
      actor.send(ScanCommand.Start)
    }
  }

  fun requestStop() {
    scope.launch {
      if (!actor.isClosedForSend) actor.send(ScanCommand.Stop)
    }
  }
}
