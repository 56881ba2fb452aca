/*
 * Inflates the reserved menu through data binding, using a menu item from
 * ReservedMenuHelper.INSTANCE, then asks the same helper to bind the menu once the view exists.
 */
package com.galneto.retail.dravavex.reserved.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.ReservedMenuBinding

class ReservedMenuFragment : Fragment() {
    interface Listener {
        fun onPeakMenuSelected(event: LiveData<Unit>)

        fun onCustomerMenuSelected(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = ReservedMenuBinding.inflate(inflater, container, false)
        // The fragment itself, not its activity, is passed to the helper, here and in
        // onViewCreated.
        view.setMenuItem(ReservedMenuHelper.INSTANCE.getViewModel(this))
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ReservedMenuHelper.INSTANCE.bindReservedMenu(this)
    }
}
