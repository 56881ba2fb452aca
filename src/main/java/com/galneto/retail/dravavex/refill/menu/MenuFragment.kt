/*
 * Inflates the menu list binding and sets its item from MenuBinder's view model. Once the view
 * exists, it passes the fragment to MenuBinder.bind. Hosts implement MenuListener, whose callbacks
 * each receive a LiveData event to observe.
 */
package com.galneto.retail.dravavex.refill.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.BaseMenuListBinding

class MenuFragment : Fragment() {

    interface MenuListener {

        fun onShipmentsClicked(event: LiveData<Unit>)

        fun onForOptionClicked(event: LiveData<Unit>)

        fun onInStoreClicked(event: LiveData<Unit>)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = BaseMenuListBinding.inflate(inflater, container, false)
        binding.setListItem(MenuBinder.INSTANCE.getViewModel(this))
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding runs here, after onCreateView has already set the list item on the binding.
        MenuBinder.INSTANCE.bind(this)
    }

}
