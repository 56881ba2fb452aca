/*
 * Inflates a data-bound layout whose view model comes from LoadFilterBootstrap, registers itself
 * with that bootstrap once its view exists, and serves a loading widget by supplying an icon and
 * relaying the view model's loading states.
 */
package com.galneto.retail.dravavex.solvotra2.loadfilter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.lifecycle.observeSourceOnMain
import com.galneto.retail.dravavex.databinding.Solvotra2LoadFilterFragmentBinding as SimpleTextBinding2
import app.resources.ActionIcons
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetViewState

class LoadFilterFragment : Fragment(), LoadingWidgetFragment.Contract {

    /**
     * Callbacks take LiveData, so an implementer subscribes to a stream of events rather than
     * handling one call.
     */
    interface LoadFilterListener {
        fun openSelectFilter(event: LiveData<Unit>)
        fun openLoadCount(event: LiveData<String>)
    }

    override fun loadingImage(): Int
        = ActionIcons.loadFilterLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = SimpleTextBinding2.inflate(inflater, container, false).apply {
            viewModel = LoadFilterBootstrap.getViewModel(this@LoadFilterFragment)
            // Ties layout bindings to the view's lifecycle, so LiveData used in the layout updates
            // only while this view exists.
            lifecycleOwner = viewLifecycleOwner
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        LoadFilterBootstrap.bindFragment(this)
    }

    /**
     * Forwards the view model's filter state into the given input
     */
    override fun connectLoadingState(input: MediatorLiveData<LoadingWidgetViewState>) {
        // Each value emitted by loadingState becomes the mediator's value, so the widget shows the
        // same states as this screen's view model.
        input.observeSourceOnMain(LoadFilterBootstrap.getViewModel(this).loadingState) {
            input.value = it
        }

    }

}
