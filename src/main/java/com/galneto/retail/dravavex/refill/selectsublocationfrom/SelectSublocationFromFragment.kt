/*
 * Shows the from-sublocation screen title and forwards picks from the sublocation widget to
 * RefillViewModel. The title depends on the use case read from the repository given by
 * SelectSublocationBinder. The same binder supplies the view model and does the binding once the
 * view exists. The locations property gives the widget the subtypes that the view model allows.
 */
package com.galneto.retail.dravavex.refill.selectsublocationfrom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import app.databinding.TwoLabelBinding
import refill3.RefillParameters
import resources.R
import app.refill5.RefillViewModel
import app.refill2.TakeOffSource

class SelectSublocationFromFragment : Fragment(),
    SelectSubLocationWidgetFragment.LocationHost {

    /**
     * The view model is fetched from the binder on every access and is not cached in this
     * fragment.
     */
    private val viewModel: RefillViewModel
        get() = SelectSublocationBinder.INSTANCE.getViewModel(this)

    /**
     * Implemented by SelectSublocationFromActivity, which supplies the parameters and reacts to
     * the two event streams.
     */
    interface Host {
        fun observeSubLocationSelection(event: LiveData<Pair<String, ArrayList<String>>>)
        fun observeRefillNavigation(event: LiveData<RefillParameters>)
        val refillParameters: RefillParameters
    }

    override val locations: List<Site.SubType>
        get() {
            return viewModel.allowedSubtypes()
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without attaching it, because the fragment manager adds the
        // returned root itself.
        val binding = TwoLabelBinding.inflate(inflater, container, false)
        val takeOffSource = SelectSublocationBinder.INSTANCE.getRepository(this).useCase
        // The when is an expression with no else branch, so any new TakeOffSource value needs a
        // branch here. IN_STORE and FOR_OPTION share one title.
        binding.titleView.text = when (takeOffSource) {
            TakeOffSource.IN_STORE -> getString(R.string.select_sublocation_from_title)
            TakeOffSource.FOR_OPTION -> getString(R.string.select_sublocation_from_title)
            TakeOffSource.FROM_SHIPMENTS -> getString(R.string.select_sublocation_from_shipments_title)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs only after the view exists, so anything the binder touches in the view is
        // already inflated.
        SelectSublocationBinder.INSTANCE.bind(this)
    }

    override fun onEvent(event: LiveData<String>) {
        // The fragment is the owner here, not viewLifecycleOwner. Each emitted sublocation id is
        // passed to loadLocation.
        event.observe(this) { selectedSubLocationId ->
            viewModel.loadLocation(selectedSubLocationId)
        }
    }
}
