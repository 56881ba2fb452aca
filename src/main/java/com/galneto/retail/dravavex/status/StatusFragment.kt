/*
 * onCreateView inflates StatusFragmentBinding and sets the view model that StatusViewModelBinder
 * obtains for the hosting activity. It ties the binding to viewLifecycleOwner so that LiveData
 * expressions refresh only while the view lives. onViewCreated then passes the fragment to
 * bindStatusFragment. StatusHost declares three callbacks.
 */
package com.galneto.retail.dravavex.status

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.StatusFragmentBinding

internal class StatusFragment : Fragment() {

	interface StatusHost {
		fun onStatusChanged(event: LiveData<Int>)
		fun onStatusRefresh(event: LiveData<Unit?>)
		fun onArticleSelected(event: LiveData<Unit?>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		// The base result is discarded, and the binding root is returned in its place.
		super.onCreateView(inflater, container, savedInstanceState)
		val fragmentView = StatusFragmentBinding.inflate(inflater, container, false)
		fragmentView.setViewModel(StatusViewModelBinder.obtainActivityViewModel(requireActivity()))
		fragmentView.lifecycleOwner = viewLifecycleOwner
		return fragmentView.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		StatusViewModelBinder.bindStatusFragment(this)
	}
}
