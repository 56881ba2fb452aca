/*
 * Hosts a scan screen in a fragment. It inflates FrameBinding, binds it to the view model from
 * ScanFragmentBinder, and turns scanning off in onPause and back on in onResume. The message bar
 * and helper widget get their settings through callbacks that write into a MediatorLiveData they
 * pass in. Scan mode and title come from the ScanHost that ScanFragmentBinder returns for this
 * fragment.
 */
package app.scan

import actions.WorkflowAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.FrameBinding
import app.message.AbstractValueMessage
import app.message.ReaderNameNotice
import com.galneto.retail.dravavex.widget.helper.HelperWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

/**
 * Scan fragment.
 *
 * Fragment should be backed by [ScanSessionViewModel], where the scanner can be controlled.
 */
class ScanFragment2 : Fragment(), MessageBarWidgetFragment.MessageBarActions,
    HelperWidgetFragment.Callbacks {

    override fun bindScanMode(input: MediatorLiveData<WorkflowAction?>) {
        // When the host has no scan mode, the input falls back to SCAN_LABEL_BARCODE, so it is
        // always set.
        input.value = ScanFragmentBinder.host(this).scanMode ?: WorkflowAction.SCAN_LABEL_BARCODE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FrameBinding.inflate(
            inflater,
            container,
            false
        )
        binding.viewModel = ScanFragmentBinder.viewModel(this)
        // Using the view's lifecycle rather than the fragment's stops binding updates once the
        // view is destroyed, even if the fragment lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // This callback always answers with exactly these two message classes.
        input.value = listOf(
            ReaderNameNotice::class.java, AbstractValueMessage::class.java
        )
    }

    override fun onPause() {
        ScanFragmentBinder.viewModel(this).disableScan()
        super.onPause()
    }

    override fun onResume() {
        ScanFragmentBinder.viewModel(this).enableScan()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScanFragmentBinder.bindHost(this)
    }

    override fun bindTitle(input: MediatorLiveData<Int?>) {
        // A null title leaves input unchanged, so it keeps any value it already had.
        ScanFragmentBinder.host(this).titleResId?.let { id ->
            input.value = id
        }
    }

    /**
     * Supplies the per-screen scan mode, title and allowed activity names that the callbacks above
     * read.
     */
    interface ScanHost {

        val scanMode: WorkflowAction?

        val titleResId: Int?

        val allowedActivities: Set<String>

        /**
         * Hosts that do not override this report true.
         */
        fun isAllowed(): Boolean {
            return true
        }

        fun bindResult(result: MutableLiveData<*>)

        fun bindStateLiveData(liveData: LiveData<*>)

    }

}
