/*
 * Adapts a bound RFID printer service to the PrintQueue interface. Every public method calls
 * binderProvider for a new Flowable of binders and converts it between RxJava versions. Read
 * methods expose the binder's streams as LiveData or as StateFlows running in scope. The refresh
 * and submit methods subscribe to the binders once to restart or queue jobs. Those subscriptions
 * are gathered in disposables so that clear can drop them.
 */
package com.galneto.retail.dravavex.printer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataReactiveStreams
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.dravavex.printer.RfidPrinterConnectorService.PrinterBinder
import hu.akarnokd.rxjava.interop.RxJavaInterop
import hu.akarnokd.rxjava3.bridge.RxJavaBridge
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.reactive.asFlow
import app.print3.PrintQueue
import app.printer4.PrinterStatus2 as PrinterStatus
import app.printer4.PrinterStatusMappingKt
import timber.log.Timber

/**
 * getBinder defaults to binding the service through the application context, wrapped as an RxJava
 * 3 Flowable. dispatcher sets the scope the StateFlows are shared in.
 */
class RfidPrinterController(
    context: Context,
    getBinder: () -> Flowable<PrinterBinder> = {
        RxJavaBridge.toV3Flowable(RxJavaInterop.toV2Flowable(RfidPrinterConnectorService.createBinding(context.applicationContext)))
    },
    dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrintQueue {

    private val binderProvider = getBinder
    private val disposables = CompositeDisposable()
    private val scope = CoroutineScope(dispatcher)

    override fun getJobsLiveData(): LiveData<Boolean>
        {
            return LiveDataReactiveStreams.fromPublisher(
                RxJavaBridge.toV2Flowable(
                    binderProvider.invoke()
                        .flatMap { RxJavaInterop.toV2Flowable(it.isConnected()) }
                )
            )
        }

    // Each call builds a new StateFlow over a new binding and also calls getErrorsFlow, so one
    // collector opens two bindings. The value is UNKNOWN until a status arrives. Because the
    // errors flow starts at NoRfidPrinter, mapped statuses read DISCONNECTED until another printer
    // value is emitted.
    override fun getJobsFlow(): StateFlow<PrinterStatus>
        = RxJavaBridge.toV2Flowable(
            binderProvider.invoke()
                .flatMap { RxJavaInterop.toV2Flowable(it.currentPrinterOnce()) }
        )
            .asFlow()
            .map { PrinterStatusMappingKt.toPrinterStatus(it) }
            .combine(getErrorsFlow()) { status, printer ->
                // Without a printer the queue status is reported as disconnected
                if (printer is NoRfidPrinter) PrinterStatus.DISCONNECTED else status
            }
            .stateIn(scope, SharingStarted.WhileSubscribed(), PrinterStatus.UNKNOWN)

    // Emits the binder's connection-state values, with NoRfidPrinter as the value before the first
    // emission. WhileSubscribed keeps the upstream binding only while collectors exist.
    override fun getErrorsFlow(): StateFlow<RfidPrinter>
        = RxJavaBridge.toV2Flowable(
            binderProvider.invoke()
                .flatMap { RxJavaInterop.toV2Flowable(it.connectionStateChanges()) }
        )
            .asFlow()
            .stateIn(scope, SharingStarted.WhileSubscribed(), NoRfidPrinter())

    // Starts print jobs on each binder that is alive. A dead binder is skipped without logging,
    // and stream errors go to logRestartFailure.
    override fun refresh() {
        disposables.add(
            binderProvider.invoke()
                .subscribe({ binder ->
                    if (binder.isBinderAlive) {
                        binder.startPrintJobs()
                    }
                }, ::logRestartFailure)
        )
    }

    // The vararg array is copied into a list before queueing. As in refresh, a dead binder drops
    // the jobs silently, and stream errors are logged by logPrintFailure.
    override fun submitJobs(vararg input: PrintTaskInput) {
        disposables.add(
            binderProvider.invoke()
                .subscribe({ binder ->
                    if (binder.isBinderAlive) {
                        binder.queueJobs(input.toList())
                    }
                }, ::logPrintFailure)
        )
    }

    // Disposes every pending refresh and submit subscription but leaves the composite usable for
    // later calls. The StateFlows in scope are untouched.
    override fun clear() {
        disposables.clear()
    }

    private fun logPrintFailure(exception: Throwable) {
        Timber.e(exception, "Failed to print")
    }

    private fun logRestartFailure(exception: Throwable) {
        Timber.e(exception, "Failed to restart queue")
    }
}
