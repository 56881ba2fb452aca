package com.galneto.retail.dravavex.solvotra2.loadcount

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.databinding.AbstractSingleTextBinding
import app.lifecycle.observeSourceOnMain
import app.resources.ActionIcons
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import com.galneto.retail.domain.filterbuilder.FilterBuilderModule
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import sync.SyncState

class LoadCountFragment : Fragment(), LoadingWidgetFragment.LoadingHost {
    override val layoutId: Int
        get() = if (FilterBuilderModule.hasInstance()) {
            ActionIcons.FILTERED_LAYOUT
        } else {
            ActionIcons.DEFAULT_LAYOUT
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = AbstractSingleTextBinding.inflate(inflater, container, false)
        val viewModel = LoadCountHelper.getViewModel(this)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner

        viewModel.getUnitEvent().observe(viewLifecycleOwner) {
            messageBar.setObserver(MessageBarObserverFactory.createSessionObserver())
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadCountHelper.observeNavigation(this)
    }

    override fun observeLoadingState(input: MutableLiveData<SyncState>) {
        val viewModel = LoadCountHelper.getViewModel(this)
        input.observeSourceOnMain(viewModel.loadingState) {
            input.value = it
        }
    }

    interface Navigator {
        fun openLobby(event: LiveData<Unit>)
        fun openResume(event: LiveData<Unit>)
        fun openFilterSummary(event: LiveData<Unit>)
    }
}
