/*
 * Shows one article's expected-shipment screen and feeds two child widgets from the same view
 * model. The item-count widget gets a live count through onCountUpdated, and the notice list gets
 * the article GTIN through connectArticleGtin. Each callback fetches the view model again from
 * ExpectedInShipmentsModule. The data binding and the count observer are both tied to the view
 * lifecycle, so they stop when the view is destroyed.
 */
package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import app.resources.ColorIds
import com.galneto.retail.dravavex.databinding.ShipmentsIncomingExpectedInShipmentsFragmentBinding
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import resources.PluralIds

class ExpectedInShipmentsFragment : Fragment(), ItemCountWidgetFragment.ItemCountActions,
    ExpectedInShipmentsListFragment.Contract {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ShipmentsIncomingExpectedInShipmentsFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = ExpectedInShipmentsModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun getCountModel(): ItemCountConfig = ItemCountConfig(PluralIds.itemCount)

    /**
     * Each count of this article in the session is handed to the item-count widget.
     */
    override fun onCountUpdated(count: MutableLiveData<ItemCountModel>) {
        // This needs the view to exist, because viewLifecycleOwner throws if it is called before
        // onCreateView or after onDestroyView. Each emission replaces the widget's value, always
        // with the default quantity color.
        ExpectedInShipmentsModule.currentViewModel(this).itemCount.observe(viewLifecycleOwner) {
            count.value = ItemCountModel(it.count, it.expected, ColorIds.defaultQuantityColor)
        }
    }

    /**
     * The list of notices looks up the article this screen shows.
     */
    override fun connectArticleGtin(gtin: MutableLiveData<String>) {
        // This is a single assignment, not an observation, so later changes to articleGtin don't
        // reach the list. setValue has to run on the main thread.
        gtin.value = ExpectedInShipmentsModule.currentViewModel(this).articleGtin
    }
}
