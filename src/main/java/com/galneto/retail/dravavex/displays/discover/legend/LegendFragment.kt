/*
 * Shows the discover legend as a static layout inflated through view binding, with no state,
 * listeners or callbacks. The binding is used only to return its root.
 */
package com.galneto.retail.dravavex.displays.discover.legend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.DiscoverLegendFragmentBinding

class LegendFragment : Fragment() {

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    val binding = DiscoverLegendFragmentBinding.inflate(inflater, container, false)
    return binding.root
  }
}
