/*
 * Shows the sub-location choice inside SelectSubLocationActivity and gives its widget the allowed
 * sub-types from ProgramMenuViewModel. Creating the view model and binding are delegated to
 * SelectSubLocationBinder.INSTANCE, each time with the EpcTag read from the host activity's
 * intent. onEvent turns each emitted string, together with the current sub-location selection,
 * into a selectMenuItem call.
 */
package com.galneto.retail.dravavex.program.selectsublocation

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.ProgramSelectsublocationFragmentBinding
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import tag.EpcTag

class SelectSubLocationFragment : Fragment(), SelectSubLocationWidgetFragment.LocationHost {

    override val locations: List<Site.SubType> get() = ProgramMenuViewModel.allowedSubTypes

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgramSelectsublocationFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(SelectSubLocationBinder.INSTANCE.createViewModel(this, programParameters))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SelectSubLocationBinder.INSTANCE.bind(this, programParameters)
    }

    override fun onEvent(event: LiveData<String>) {
        // viewLifecycleOwner ties the observer to the view, so it stops when the view is destroyed
        // rather than living as long as the fragment.
        event.observe(viewLifecycleOwner) {
            // The selection is read when each event fires, so it reflects the widget state at that
            // moment and not at registration.
            val subLocationType = SelectSubLocationBinder.INSTANCE.getSubLocationSelection(this)
            SelectSubLocationBinder.INSTANCE.createViewModel(this, programParameters).selectMenuItem(it, subLocationType)
        }
    }

    /**
     * Reads the tag again from the activity intent on every access; requireActivity throws if the
     * fragment is not attached.
     */
    private val programParameters: EpcTag get() {
        val intent = requireActivity().intent
        val programParameters = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra("program_parameters", EpcTag::class.java) else
            intent.getParcelableExtra<Parcelable>("program_parameters") as? EpcTag
        // Throws IllegalStateException when the extra is missing or is not an EpcTag.
        return checkNotNull(programParameters) { "Missing EXTRA_PROGRAM_PARAMETERS" }
    }

    /**
     * Each open method takes a LiveData to observe rather than a plain value, so the implementing
     * host picks the lifecycle owner and reacts to every emission.
     */
    interface SubLocationHost {
        val menuItemType: ProgramMenuViewModel.MenuItemType

        fun openArticleLookup(event: LiveData<EpcTag>)

        fun openScanner(event: LiveData<Pair<Config, Parcelable>>)

        fun openManualBarcode(event: LiveData<EpcTag>)
    }
}
