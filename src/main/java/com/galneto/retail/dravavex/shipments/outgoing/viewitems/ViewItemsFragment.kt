/*
 * Feeds the item-count widget and the article list widget from the shipment LiveData of the
 * ViewItems view model. The widgets call the contract methods and pass in their LiveData. The
 * fragment then fills that LiveData from the shipment's sgtins while its view exists. Long-press
 * events go to ViewItemsViewModels.
 */
package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingViewItemsFragmentBinding
import app.lifecycle.MediatorSources
import app.resources.ColorIds
import app.resources.Plurals
import app.resources.Strings
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetFragment
import com.galneto.retail.dravavex.widget.article.optionlist.Input
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ViewItemsFragment : Fragment(), ItemCountWidgetFragment.ItemCountActions,
    EvveVexListWidgetFragment.Contract {

    override val headerTitle = Strings.view_items_empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ShipmentsOutgoingViewItemsFragmentBinding.inflate(inflater, container, false)
            .also {
                // The same view model source is used later by onCountUpdated and connectInput.
                it.viewModel = ViewItemsViewModels.instance.createViewModel(this)
            }.root
    }

    override fun getCountModel(): ItemCountConfig {
        // The count caption uses a plural resource, so its wording follows the number shown.
        return ItemCountConfig(subscriptPluralResource = Plurals.item_count)
    }

    override fun connectItemLongPressedEvent(event: LiveData<String>) {
        // The fragment only passes the event on; ViewItemsViewModels handles it.
        ViewItemsViewModels.instance.bindLongPressListener(this, event)
    }

    override fun onCountUpdated(count: MutableLiveData<ItemCountModel>) {
        // Bound to this fragment's view, so the count stops updating when the view is destroyed.
        ViewItemsViewModels.instance.createViewModel(this).shipment.observe(viewLifecycleOwner) {
            // The count is the number of sgtin entries, so 3 entries shows 3, and a null list
            // shows 0.
            count.value = ItemCountModel(it.sgtins?.size ?: 0, null, ColorIds.defaultQuantityColor)
        }
    }

    /**
     * Each shipment emission replaces the widget's input with the full current sgtin list.
     */
    override fun connectInput(input: MediatorLiveData<Input>) {
        // One sgtin per entry, so an article tagged several times is counted several times.
        MediatorSources.observeSourceOnMain(input, ViewItemsViewModels.instance.createViewModel(this).shipment) { shipment ->
            // A missing sgtins list shows an empty list rather than an error.
            input.value = Input.Sgtins(shipment.sgtins?.map { it.sgtin } ?: emptyList())
        }
    }


    /**
     * ViewItemsActivity implements this by reading the identifier from its Intent and opening the
     * identify screen.
     */
    interface ShipmentHost {
        val shipmentIdentifier: ShipmentIdentifier

        fun onIdentifyRequested(event: LiveData<String?>)
    }

}
