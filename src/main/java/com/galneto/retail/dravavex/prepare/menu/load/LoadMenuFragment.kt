/*
 * Loading-screen fragment that gets its view model from LoadMenuBinder and binds it once the view
 * exists. It also feeds two widgets: the loading widget gets the view model's sync state and an
 * icon, and the message bar gets the list of message classes to show. Each callback asks the
 * binder for a view model again rather than keeping one in a field.
 */
package com.galneto.retail.dravavex.prepare.menu.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.PrepareLoadMenuFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.lifecycle.MediatorSources
import app.message.WarningWithPrinterFilter
import sync.SyncState

class LoadMenuFragment : Fragment(), LoadingWidgetFragment.LoadingHost, MessageBarWidgetFragment.MessageBarActions {

    interface LoadMenuListener {
        fun onLoadEvent(input: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root view
        // itself.
        val binding = PrepareLoadMenuFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = LoadMenuBinder.instance.createViewModel(this)
        // Binding to viewLifecycleOwner rather than the fragment stops LiveData updates once the
        // view is destroyed, even while the fragment instance survives.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * Sets output to a one-element list holding WarningWithPrinterFilter's class.
     */
    override fun onMessageReceived(output: MediatorLiveData<List<Class<*>>>) {
        output.value = listOf(
            WarningWithPrinterFilter::class.java
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView has returned the bound view.
        LoadMenuBinder.instance.bind(this)
    }

    override fun observeState(output: MediatorLiveData<SyncState>) {
        // Copies every value emitted by the view model's syncState into output.
        MediatorSources.observeSourceOnMain(
            output,
            LoadMenuBinder.instance.createViewModel(this).syncState
        ) { output.value = it }
    }

    /**
     * Drawable resource shown by the loading widget for sync.
     */
    override fun getSyncSource() = R.drawable.hub_search
}
