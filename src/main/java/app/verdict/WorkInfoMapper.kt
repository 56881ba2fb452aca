/*
 * Turns WorkManager state for one unique work name into scan verdicts for observers.
 */
package app.verdict

import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.switchMap
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.WorkManager

class WorkInfoMapper(
    private val workManager: WorkManager
) {
	fun observeUniqueWork(identifier: String): LiveData<ScanVerdict> {
		val workInfos = workManager.getWorkInfosForUniqueWorkLiveData(identifier)

		// Each new list of work infos starts a fresh liveData block that emits Pending when no
		// work exists, otherwise one verdict per info in list order.
		return workInfos.switchMap { infos ->
			liveData {
				if (infos.isEmpty()) {
					emit(ScanVerdict.Pending)
				} else {
					infos.forEach { info ->
						emit(info.state.toResult(info.outputData))
					}
				}
			}
		}
	}

	private fun WorkInfo.State.toResult(data: Data): ScanVerdict {
		return when (this) {
			WorkInfo.State.SUCCEEDED -> ScanVerdict.Accepted

			WorkInfo.State.FAILED, WorkInfo.State.CANCELLED -> {
				// A missing FAILURE_DATA key gives 0 as the resource id.
				ScanVerdict.Denied(data.getInt("FAILURE_DATA", 0))
			}

			WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED -> ScanVerdict.Pending
		}
	}

	companion object
}
