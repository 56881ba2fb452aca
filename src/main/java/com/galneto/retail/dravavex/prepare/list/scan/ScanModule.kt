/*
 * Wires the scan screen to its host activity. It builds one ScanViewModel per activity from the
 * current RFID reader, the shared prepare session, a wall-clock source, a 2000 ms value and a scan
 * list mapper. It also forwards the view model's article-image event to the activity, which must
 * implement ScanFragment.Contract.
 */
package com.galneto.retail.dravavex.prepare.list.scan

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListModule
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule
import java.util.Date
import java.util.concurrent.TimeUnit

object ScanModule {

    /**
     * Passes the event from the activity-scoped view model, so the fragment and the activity
     * contract share one instance.
     */
    fun connectToContract(fragment: ScanFragment) {
        with(fragment.requireActivity()) {
            Preconditions.assertContract(this, ScanFragment.Contract::class.java)
                .connectArticleImageTappedEvent(currentViewModel(this).onArticleImageTappedEvent)
        }
    }

    fun currentViewModel(activity: FragmentActivity): ScanViewModel {
        // The factory runs only when the activity's ViewModelStore has no ScanViewModel yet, so
        // later calls return the stored instance and start runs once per instance.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return ScanViewModel(
                    currentRfidReader(activity.applicationContext),
                    PrepareSessionModule.instance,
                    CurrentTimeProvider,
                    TimeUnit.SECONDS.toMillis(2),
                    ScanListModule.provideScanListMapper()
                ).apply {
                    if (this is StartableViewModel) {
                        start()
                    }
                } as T
            }
        }).get(ScanViewModel::class.java)
    }

    /**
     * Each call returns the current time in epoch milliseconds.
     */
    private object CurrentTimeProvider : Function0<Long> {
        override fun invoke(): Long {
            return Date().time
        }
    }

    private fun currentRfidReader(context: Context) =
        RfidReaderManagerModule.get(context).currentRfidReaderV2 as LiveData<RfidReaderV2>
}
