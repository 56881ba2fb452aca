/*
 * Fragment that inflates a data-binding layout and, on each start, copies the origin and
 * destination strings from its host activity into that binding.
 */
package com.galneto.retail.dravavex.location;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.databinding.FragmentFromLocationToLocationBinding;

public class FromLocationToLocationFragment extends Fragment {

	private FragmentFromLocationToLocationBinding binding;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FragmentFromLocationToLocationBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	/**
	 * Reading the values in onStart rather than onCreateView refreshes them every time the
	 * fragment becomes visible again.
	 */
	@Override
	public void onStart() {
		super.onStart();
		final FromLocationToLocationFragmentContract contract = getContract();
		binding.setOrigin(contract.getOrigin());
		binding.setDestination(contract.getDestination());
	}

	/**
	 * The host activity must implement FromLocationToLocationFragmentContract, or this cast throws
	 * ClassCastException when onStart runs.
	 */
	private FromLocationToLocationFragmentContract getContract() {
		return (FromLocationToLocationFragmentContract) getActivity();
	}

	public interface FromLocationToLocationFragmentContract {
		String getOrigin();
		String getDestination();
	}
}
