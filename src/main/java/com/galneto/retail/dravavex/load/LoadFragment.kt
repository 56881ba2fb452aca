package com.galneto.retail.dravavex.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.GenericLoadFragmentBinding
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState
import com.galneto.retail.dravavex.widget.loading.toViewState

/**
 * Shows the title and hub image of the tile that was opened, with the loading widget fed by the
 * syncs that LoadActivity was started with.
 */
class LoadFragment : Fragment(), LoadingWidgetFragment.Contract {

    /**
     * The host receives the event that fires once the syncs and the loadable are done.
     */
    interface LoadEvents {
        fun handle(event: LiveData<Unit>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = GenericLoadFragmentBinding.inflate(inflater, container, false)
        binding.loadTitleTv.setText(LoadIntents.getTitle(this))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadIntents.bindLoad(this)
    }

    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        input.addSource(LoadIntents.getViewModel(this).state) { input.value = it.toViewState() }
    }

    override fun loadingImage(): Int = LoadIntents.getHubDrawable(this)
}
