/*
 * Inflates a data-bound layout, keeps its model in step with the state LiveData of a view model
 * from GarnoRenWidgetBinder, and registers the fragment with that binder after its view is
 * created.
 */
package com.galneto.retail.dravavex.solvotra2.widget.garnoren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.databinding.Solvotra2WidgetGarnorenFragmentBinding as DetailBaseBinding

class GarnoRenWidgetFragment() : Fragment() {


    interface GarnoRenListener {
        fun showState(state: MutableLiveData<GarnoRenState>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DetailBaseBinding.inflate(inflater, container, false).apply {
            this.lifecycleOwner = this@GarnoRenWidgetFragment.viewLifecycleOwner
        }
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view gets a fresh binding and the old one is never updated.
        GarnoRenWidgetBinder.INSTANCE.provideViewModel(this).state.observe(viewLifecycleOwner, Observer {
            binding.model = it
        })
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        GarnoRenWidgetBinder.INSTANCE.bind(this)
    }

}
