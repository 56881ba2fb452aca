/*
 * Inflates the shared MenuBindingBase layout with an item that
 * ReservedForCustomerMenuBinder.INSTANCE builds for this fragment. Once the view exists, the same
 * binder binds the fragment.
 */
package com.galneto.retail.dravavex.reserved.menu.forcustomer.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.MenuBindingBase

class ReservedForCustomerMenuFragment : Fragment() {
    /**
     * ReservedForCustomerMenuActivity implements this, observing each LiveData it is handed in
     * order to open the sub-location picker.
     */
    interface Listener {
        fun onCustomerReleaseSelected(event: LiveData<Unit>)

        fun onCustomerAssignSelected(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = MenuBindingBase.inflate(inflater, container, false)
        view.setItem(ReservedForCustomerMenuBinder.INSTANCE.createViewModel(this))
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReservedForCustomerMenuBinder.INSTANCE.bind(this)
    }
}
