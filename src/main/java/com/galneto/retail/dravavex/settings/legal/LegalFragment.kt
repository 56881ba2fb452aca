/*
 * Shows the legal step. onCreateView inflates SimpleTextBinding and sets the view model that
 * LegalSettingsHelper.INSTANCE returns for this fragment. Once the view exists, onViewCreated asks
 * the same helper to sync the legal state. LegalHost declares accept and decline callbacks, and
 * each receives a LiveData<Unit> event source.
 */
package com.galneto.retail.dravavex.settings.legal

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.SimpleTextBinding

internal class LegalFragment : Fragment() {

	interface LegalHost {
		fun onLegalAccepted(state: LiveData<Unit>)
		fun onLegalDeclined(state: LiveData<Unit>)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		val binding = SimpleTextBinding.inflate(inflater, container, false)
		binding.setViewModel(LegalSettingsHelper.INSTANCE.getLegalViewModel(this))
		return binding.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		LegalSettingsHelper.INSTANCE.syncLegalState(this)
	}
}
