/*
 * Builds the loading screen's binding over a LoadingWidgetViewModel scoped to this fragment, and
 * connects that model's loadingState to the host. onViewCreated looks for a Contract on the parent
 * fragment first, then on the activity. When one is found, the host connects its own sources;
 * otherwise the binder's SyncState is added as a source and mapped through toViewState. The
 * factory in getViewModel runs only when the model is first created, so the image is chosen once.
 */
package com.galneto.retail.dravavex.widget.loading

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.dravavex.databinding.WidgetLoadingscreenFragmentBinding
import sync.SyncState

/**
 * Shows an image, a message and a progress bar for a loading screen. The fragment or activity that
 * holds it feeds the progress, either as [LoadingWidgetViewState] ([Contract]) or as [SyncState]
 * ([LoadingHost]).
 */
class LoadingWidgetFragment : Fragment() {

    interface Contract {
        fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>)

        @DrawableRes
        fun loadingImage(): Int
    }

    interface LoadingHost {
        fun observeState(state: MediatorLiveData<SyncState>)

        @DrawableRes
        fun getSyncSource(): Int
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetLoadingscreenFragmentBinding.inflate(inflater, container, false)
        // Lets the binding observe the view model's LiveData while the view lives, so every
        // loadingState change reaches the binding adapters.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = getViewModel()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val loadingState = getViewModel().loadingState
        val contract = findContract()
        if (contract != null) {
            contract.connectLoadingState(loadingState)
        } else {
            // The host reports SyncState; each one is shown as the matching widget state.
            LoadingWidgetBinder.INSTANCE.bindState(this)
            val syncState = LoadingWidgetBinder.INSTANCE.getViewModel(this).state
            // A view created again over the same view model would otherwise add the same source a
            // second time with a new observer lambda, which MediatorLiveData rejects with an
            // exception.
            loadingState.removeSource(syncState)
            loadingState.addSource(syncState) { loadingState.value = it.toViewState() }
        }
    }

    private fun findContract(): Contract? = (parentFragment as? Contract) ?: (activity as? Contract)

    private fun getViewModel(): LoadingWidgetViewModel =
        ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                // The Contract's image takes precedence; without a Contract, count from the
                // binder's view model is used as the image.
                val image = findContract()?.loadingImage() ?: LoadingWidgetBinder.INSTANCE.getViewModel(this@LoadingWidgetFragment).count
                return LoadingWidgetViewModel(image) as T
            }
        }).get(LoadingWidgetViewModel::class.java)
}

/**
 * Each known SyncState subtype maps to the widget state of the same name and keeps its message,
 * count, total or percentage; any other subtype shows as Indeterminate with its messageId.
 */
internal fun SyncState.toViewState(): LoadingWidgetViewState = when (this) {
    is SyncState.Done -> LoadingWidgetViewState.Done
    is SyncState.Failed -> LoadingWidgetViewState.Failed(messageId)
    is SyncState.ProgressCount -> LoadingWidgetViewState.ProgressCount(messageId, count, total)
    is SyncState.ProgressPercentage -> LoadingWidgetViewState.ProgressPercentage(messageId, percentageComplete)
    else -> LoadingWidgetViewState.Indeterminate(messageId)
}
