/*
 * Stores print tasks in a repository and gives out their jobs as RxJava sources that wrap suspend
 * calls with runBlocking. createJobs stores the tasks. getSettings picks the first queued job of
 * the current task, unless that task is paused. print records a job's new status with a timestamp
 * from getCurrentTime. getOrCreate builds one instance for the whole process on first use, and
 * stop clears it so the next call builds a new one.
 */
package app.print

import android.content.Context
import app.printtask.PrintTaskRepository
import app.printtask.SettingsModelFactory
import com.galneto.retail.domain.print.model.PrintJobModel
import com.galneto.retail.domain.print.model.PrintTaskInput
import com.galneto.retail.domain.print.model.PrintTaskModel
import io.Logger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

internal class PrintJobQueue(
    private val printRepository: PrintTaskRepository,
    private val getCurrentTime: () -> Long = { System.currentTimeMillis() },
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO,
) : PrintService {

    private val scope = CoroutineScope(ioDispatcher)

    // The tasks are stored before createJobs completes, so the print jobs it starts find them.
    @Synchronized
    private fun insertTasks(tasks: List<PrintTaskInput>) {
        // runBlocking blocks the calling thread until every task is added, and createJobs runs
        // this on Schedulers.io().
        runBlocking {
            tasks.forEach {
                Logger.info("Adding new print task ${it.task.pendingQuantity} x ${it.task.identifier}")
                printRepository.addTask(it)
            }
        }
    }

    override fun stop() {
        instance = null
    }

    override fun createJobs(tasks: List<PrintTaskInput>): Completable {
        return Completable.fromCallable {
            insertTasks(tasks)
            null
        }
            .subscribeOn(Schedulers.io())
    }

    override fun getSettings(): Maybe<PrintJobModel> {
        // When the callable returns null, the Maybe completes empty. Because no subscribeOn is
        // set, the blocking repository read runs on the subscriber's thread.
        return Maybe.fromCallable {
            val printTask: PrintTaskModel? = runBlocking { printRepository.getCurrentTask() }
            // A missing task, or one with a null status, falls to the else branch and yields null.
            // A PAUSED task also yields empty, even if it still holds queued jobs.
            val printJob = when (printTask?.status) {
                PrintTaskModel.PrintStatus.PAUSED -> null
                else -> printTask?.jobs?.firstOrNull { it.status == PrintJobModel.JobStatus.QUEUED }
            }
            Logger.debug("next job from $printTask (jobs: ${printTask?.jobs}) = printJob $printJob")
            printJob
        }
    }

    override fun print(job: PrintJobModel, status: PrintJobModel.JobStatus): Completable {
        return Completable.fromCallable {
            val now = getCurrentTime()
            printRepository.updatePrintJobStatus(job, status, now)
            null
        }
            .subscribeOn(Schedulers.io())
    }

    companion object {
        @Volatile
        private var instance: PrintService? = null

        fun getOrCreate(context: Context): PrintService {
            // The volatile read lets callers skip the lock once an instance exists. The second
            // check inside the lock stops two threads from each building one.
            if (instance == null) {
                synchronized(PrintJobQueue::class.java) {
                    if (instance == null) {
                        instance = PrintJobQueue(SettingsModelFactory.createSettingsModel(context))
                    }
                }
            }
            return instance!!
        }
    }
}
