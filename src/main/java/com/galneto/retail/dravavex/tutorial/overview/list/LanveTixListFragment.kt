/*
 * Builds the tutorial overview list. It inflates the list binding and wires its RecyclerView with
 * an adapter that LanveTixModule supplies for the host activity. It also adds a divider decoration
 * made from that adapter and a vertical linear layout.
 */
package com.galneto.retail.dravavex.tutorial.overview.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bindings.list.createDividerDecoration
import com.galneto.retail.dravavex.databinding.LanveTixListFragmentBinding as ListBinding5
import com.galneto.retail.dravavex.tutorial.overview.LanveTixModule

class LanveTixListFragment : Fragment() {

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToParent is false because the fragment manager adds the returned root to the container
    // itself.
    val binding = ListBinding5.inflate(inflater, container, false)
    val recyclerView = binding.tutorialItems
    setupRecyclerView(recyclerView)
    return binding.root
  }

  private fun setupRecyclerView(recyclerView: RecyclerView) {
    // The fragment must be attached here, since requireActivity throws otherwise.
    val adapter = LanveTixModule.provideAdapter(requireActivity())
    recyclerView.addItemDecoration(adapter.createDividerDecoration(requireContext()))
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
  }

}
