/*
 * Builds the label screen from a data-binding layout and a view model from PrintPreparedBinder,
 * then binds itself to that binder once the view exists. While the view is alive, it keeps a
 * WarningWithExcludedTypes message posted in the message bar repository. It also tells the message
 * bar widget which message classes to show, and declares the contract its host activity must
 * fulfil.
 */
package com.galneto.retail.dravavex.print.prepared

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.PrintSswFragmentBinding as FragmentPrintScanScanWriteLabelsBinding
import app.message.CriticalAlert
import app.message.MessageBarModule
import app.message.PrinterNameWarning
import app.message.WarningWithExcludedTypes
import print.PrintParameters

class PrintScanScanWriteLabelsFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentPrintScanScanWriteLabelsBinding.inflate(inflater, container, false)
        // Bound LiveData updates only while the view lifecycle is active and stop when the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        // onCreateView runs before onViewCreated, so the view model exists before bind(this) is
        // called.
        binding.setViewModel(PrintPreparedBinder.instance.createViewModel(this))
        return binding.root
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Assigning value directly requires the main thread; PrintQueueFragment uses postValue
        // instead.
        input.value = listOf(
            WarningWithExcludedTypes::class.java,
            PrinterNameWarning::class.java,
            CriticalAlert::class.java)
    }

    override fun onDestroyView() {
        MessageBarModule.Companion.getInstance().createRepository().unregister(WarningWithExcludedTypes::class.java)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        PrintPreparedBinder.instance.bind(this)
        // Posted on every view creation, so a recreated view posts it again; onDestroyView removes
        // it by type.
        MessageBarModule.Companion.getInstance().createRepository().post(WarningWithExcludedTypes())
    }

    /**
     * Implemented by PrintScanScanWriteLabelsActivity, whose getPrintParameters throws if the
     * launch intent lacks the parameters extra.
     */
    interface PrintScanHost {
        fun openPrintQueue(event: LiveData<Unit>)
        fun getPrintParameters(): PrintParameters
    }
}
