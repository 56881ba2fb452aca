package com.galneto.retail.dravavex.shipments.outgoing.viewitems

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.article.optionlist.ArticleOptionsState
import app.article.optionlist.RowItem
import com.galneto.retail.dravavex.databinding.ShipmentsOutgoingViewItemsFragmentBinding as TwoTextBindingBase
import app.lifecycle.MediatorSources
import app.resources.Plurals
import app.resources.Strings
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetFragment
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import com.galneto.retail.data.shipment.db.ShipmentIdentifier

class ViewItemsFragment : Fragment(), ItemCountWidgetFragment.ItemCountActions,
    EvveVexListWidgetFragment.Contract {

    override val emptyTextRes = Strings.view_items_empty

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return TwoTextBindingBase.inflate(inflater, container, false)
            .also {
                // The same view model instance also backs the count and option callbacks below.
                it.viewModel = ViewItemsViewModels.instance.createViewModel(this)
            }.root
    }

    override fun getCountModel(): ItemCountConfig {
        return ItemCountConfig(subscriptPluralResource = Plurals.item_count)
    }

    override fun onItemLongPressed(onItemLongPressedEvent: LiveData<Pair<RowItem, View>>) {
        ViewItemsViewModels.instance.bindLongPressListener(this, onItemLongPressedEvent)
    }

    override fun onCountUpdated(input: MediatorLiveData<ItemCountModel>) {
        // The observer is attached to the mediator, so it stops when the widget's mediator loses
        // its observers.
        MediatorSources.observeSourceOnMain(input, ViewItemsViewModels.instance.createViewModel(this).shipment) {
            // A shipment with no sgtins list shows a count of 0.
            input.value = ItemCountModel(count = it.sgtins?.size ?: 0)
        }
    }

    override fun onOptionsChanged(input: MediatorLiveData<ArticleOptionsState>) {
        // One entry per sgtin, so an article tagged several times appears several times.
        MediatorSources.observeSourceOnMain(input, ViewItemsViewModels.instance.createViewModel(this).shipment) { shipment ->
            shipment.sgtins?.map { it.article }?.let { atItems ->
                input.value = ArticleOptionsState.Success(atItems)
            } ?: run {
                // A missing sgtins list still reports Success, with no entries, rather than an
                // error.
                input.value = ArticleOptionsState.Success(emptyList())
            }
        }
    }


    interface ShipmentHost {
        val shipmentIdentifier: ShipmentIdentifier

        fun onIdentifyRequested(event: LiveData<String?>)
    }

}
