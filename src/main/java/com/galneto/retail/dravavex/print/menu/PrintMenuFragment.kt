/*
 * Sets up the print menu screen: it inflates the layout, gives it a view model from
 * PrintMenuBinder, and asks the binder to bind this fragment once the view exists. MenuListener is
 * the set of navigation callbacks the hosting activity implements, each receiving a LiveData event
 * to observe. The fragment also tells the message bar which message types to show.
 */
package com.galneto.retail.dravavex.print.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.PrintMenuFragmentBinding
import app.message.CriticalAlert
import app.message.PrinterNameWarning
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

class PrintMenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PrintMenuFragmentBinding.inflate(inflater, container, false)
        // A new view model is requested from the binder on each onCreateView, so a recreated view
        // gets a fresh one.
        binding.setViewModel(PrintMenuBinder.instance.createViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    interface MenuListener {
        fun onLookupRequested(event: LiveData<String>)
        fun onWriteLabelsRequested(event: LiveData<String>)
        fun onSubLocationRequested(event: LiveData<PrintMenuViewModel.MenuItemType>)
        fun onManualEntryRequested(event: LiveData<String>)
        fun onScanRequested(event: LiveData<String>)
        fun onLoadNoticesRequested(event: LiveData<String>)
        fun onQueueRequested(event: LiveData<Unit>)
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Assigning the value replaces any earlier list. Only printer name warnings and critical
        // alerts are listed for this screen.
        input.value = listOf(
            PrinterNameWarning::class.java,
            CriticalAlert::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs in onViewCreated, after onCreateView has inflated the layout and set its
        // view model and lifecycle owner.
        PrintMenuBinder.instance.bind(this)
    }
}
