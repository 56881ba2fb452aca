/*
 * Hosts the loading view. It inflates a plain text item and hands itself to LoadViewModels once
 * its view exists. As a loading host, it feeds the load view model's sync state into the mediator
 * passed to observeState and supplies the drawable shown while loading.
 */
package com.galneto.retail.dravavex.printstation.load

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import app.databinding.ItemTextViewBinding
import livedata.observeSourceOnMain
import resources.R
import sync.SyncState

class LoadFragment : Fragment(), LoadingWidgetFragment.LoadingHost {

    interface LoadEventListener {
        fun onLoadEvent(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        // container is asserted non-null, so this fragment must be inflated into a parent view
        // group or it throws. The root is returned unattached because attachToParent is false.
        return ItemTextViewBinding.inflate(
            inflater, container!!, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadViewModels.INSTANCE.notifyLoadListener(this)
    }

    override fun observeState(input: MediatorLiveData<SyncState>) {
        // Each value emitted by the load view model's state is written into input.
        observeSourceOnMain(
            input, LoadViewModels.INSTANCE.getLoadViewModel(this).viewState) { input.value = it }
    }

    override fun getSyncSource(): Int = R.drawable.load_loading
}
