package com.galneto.retail.dravavex.offsite.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.inventory.sync.OffsiteUseCase
import com.galneto.retail.domain.offsite.UseCase
import com.galneto.retail.dravavex.databinding.OffsiteMenuFragmentBinding

/**
 * The offsite menu: count, receive or send, each of which opens the location picker for that use
 * case in the hosting activity.
 */
class OffsiteMenuFragment : Fragment() {

    /**
     * Implemented by the hosting activity; it opens the location picker for each use case.
     */
    interface Contract {
        fun connectNavigateToSelectLocationEvent(event: LiveData<UseCase>)
    }

    /**
     * A host that takes the menu's use cases as [OffsiteUseCase]s.
     */
    interface MenuCallback {
        fun onMenuEvents(events: LiveData<OffsiteUseCase>)
    }

    /**
     * A host that opens the location picker for each [OffsiteUseCase].
     */
    interface OffsiteMenuHost {
        fun observeSelectLocation(event: LiveData<OffsiteUseCase>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = OffsiteMenuFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = OffsiteMenuModule.currentViewModel(this)
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OffsiteMenuModule.connectToContract(this)
    }
}
