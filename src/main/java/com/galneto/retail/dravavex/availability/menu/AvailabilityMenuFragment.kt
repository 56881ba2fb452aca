/*
 * Shows the availability menu. The layout is inflated through data binding with a view model
 * obtained from MenuAvailabilityHelper. Once the view exists, the fragment is handed to the
 * helper's bind.
 */
package com.galneto.retail.dravavex.availability.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.MenuBinding

class AvailabilityMenuFragment : Fragment() {

  interface MenuNavigator {
    fun onOpenStores(state: LiveData<*>)

    fun onOpenSettings(state: LiveData<*>)

    fun onClose(state: LiveData<*>)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val menuBinding = MenuBinding.inflate(inflater, container, false).apply {
      viewModel = MenuAvailabilityHelper.instance.obtainViewModel(this@AvailabilityMenuFragment)
      // Lets the layout's bound LiveData expressions refresh, tied to the view's lifetime rather
      // than the fragment's.
      lifecycleOwner = viewLifecycleOwner
    }

    return menuBinding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    MenuAvailabilityHelper.instance.bind(this)
  }
}
