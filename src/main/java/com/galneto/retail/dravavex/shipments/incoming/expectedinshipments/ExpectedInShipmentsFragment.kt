package com.galneto.retail.dravavex.shipments.incoming.expectedinshipments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.H_2
import androidx.lifecycle.J_2
import com.galneto.retail.dravavex.shipments.incoming.expectedinshipments.list.ExpectedInShipmentsListFragment
import com.galneto.retail.dravavex.widget.itemcount.ItemCountWidgetFragment
import databinding.ExpectedInShipmentsBinding
import app.garderen.ExpectedInShipmentsViewModels
import app.itemcount.ItemCountConfig
import app.itemcount.ItemCountModel
import livedata.observeSourceOnMain
import resources.PluralIds

class ExpectedInShipmentsFragment : Fragment(), ItemCountWidgetFragment.ItemCountActions,
    ExpectedInShipmentsListFragment.Listener {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ExpectedInShipmentsBinding.inflate(inflater, container, false)
        binding.setItem(ExpectedInShipmentsViewModels.createViewModel(this))
        // Without a lifecycle owner, LiveData used in the layout's binding expressions is not
        // observed and the views never update.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    /**
     * A new ItemCountConfig is built on every read.
     */
    override val countModel: ItemCountConfig
        get() = ItemCountConfig(PluralIds.itemCount)

    /**
     * Each value from the view model's countLiveData is handed to input through the lambda below.
     */
    override fun onCountUpdated(input: H_2<ItemCountModel>) {
        observeSourceOnMain(
            input,
            ExpectedInShipmentsViewModels.createViewModel(this).countLiveData
        )
        {
            input.m(it)
        }
    }

    /**
     * The String? type means no GTIN selected must be handled as null.
     */
    override fun onGtinSelected(gtin: J_2<String?>) {
        gtin.m(ExpectedInShipmentsViewModels.createViewModel(this).getSelectedGtin())
    }
}
