/*
 * Builds the check screen's data-bound view and serves the difference widgets as their host. The
 * view model is not held: it is fetched from CheckModule on every access. The binding, progress
 * and difference list therefore read whatever CheckModule returns for this fragment at that
 * moment. Widget events arrive as untyped LiveData, are typed here, and are handed to CheckModule
 * with this fragment as the source.
 */
package com.galneto.retail.dravavex.shipments.incoming.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.difference.DifferenceListOptionModel
import app.garderen.ExpectedInShipmentModel
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingCheckFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.count.DifferenceWidgetsHost
import com.galneto.retail.dravavex.shipments.incoming.count.toExpectedInShipmentModels
import com.galneto.retail.dravavex.widget.differencelist.optionlist.Gtin

/**
 * The check screen of an incoming shipment, run by [CheckModule] and its [CheckViewModel]: the
 * count progress and the difference list options. Their events go up to the host activity.
 */
class CheckFragment : Fragment(), DifferenceWidgetsHost {

    /** What CheckModule needs from the hosting activity. */
    interface Contract {
        fun connectToOptionItemTappedEvent(event: LiveData<ExpectedInShipmentModel>)
        fun connectToOptionHeaderLongPressedEvent(event: LiveData<DifferenceListOptionModel>)
        fun connectToOverLongPressedEvent(event: LiveData<Gtin>)
    }

    private val viewModel get() = CheckModule.currentViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShipmentsIncomingCheckFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        // Binding to the view lifecycle stops LiveData updates once the view is destroyed, even if
        // the fragment itself is still alive on the back stack.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    // region - DifferenceWidgetsHost -

    override fun getProgressSource() = viewModel.getCountProgressBarResourceConfig()

    override val progress get() = viewModel.countProgress

    override val differenceListInfo get() = viewModel.differenceListInfo

    @Suppress("UNCHECKED_CAST")
    override fun onOptionDrop(event: LiveData<*>) {
        CheckModule.propagateOptionLongPressedEventUp(this, event as LiveData<DifferenceListOptionModel>)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onOptionRemoved(event: LiveData<*>) {
        CheckModule.propagateOverLongPressedEventUp(this, event as LiveData<Gtin>)
    }

    override fun onOptionAction(event: LiveData<*>) {
        // No cast is needed here, because toExpectedInShipmentModels maps the stream into
        // expected-in-shipment models.
        CheckModule.propagateOptionItemTappedEventUp(this, event.toExpectedInShipmentModels())
    }

    // endregion
}
