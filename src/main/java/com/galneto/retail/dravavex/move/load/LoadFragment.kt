/*
 * Shows a move's load progress and connects it to the hosting activity and the loading widget.
 * Creating the view binds the layout to the LoadingViewModel from LoadModule. Once the view
 * exists, the module subscribes the host to that model's scan input event. As a loading host, the
 * fragment supplies the load icon and forwards the model's loading state into the widget's
 * mediator.
 */
package com.galneto.retail.dravavex.move.load

import app.access.MoveInput
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.databinding.MoveLoadFragmentBinding
import livedata.observeSourceOnMain
import resources.R
import app.move.ScanInput
import sync.SyncState

class LoadFragment : Fragment(), LoadingWidgetFragment.LoadingHost {


    /**
     * Implemented by the hosting activity. getMoveInput is read only when the view model is first
     * created.
     */
    interface LoadHost {
        fun observeEvents(event: LiveData<ScanInput>)
        fun getMoveInput(): MoveInput
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = MoveLoadFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(LoadModule.provideViewModel(this))
        binding.setLifecycleOwner(viewLifecycleOwner)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super<Fragment>.onViewCreated(view, savedInstanceState)

        // This runs after onCreateView, so the fragment-scoped view model already exists and the
        // same instance is used here.
        LoadModule.bindFragment(this)
    }

    override fun getSyncSource(): Int {
        return R.drawable.ic_load
    }

    override fun observeState(state: MediatorLiveData<SyncState>) {
        // Copies each loading state from the view model into the mediator the widget supplies.
        state.observeSourceOnMain(LoadModule.provideViewModel(this).loadingState) {
            state.value = it
        }
    }
}
