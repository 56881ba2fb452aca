/*
 * Shows the sub-location selection screen and passes the chosen location on. Its host implements
 * Callbacks for navigation and for the menu item type; SelectSubLocationActivity is one such host.
 * As a LocationHost, the fragment gives the embedded widget its allowed sub-types.
 * SelectSubLocationProviders.INSTANCE supplies the view model, which onCreateView binds as the
 * title. onViewCreated then populates the fragment, and onEvent forwards each chosen id to
 * postLocationId.
 */
package com.galneto.retail.dravavex.print.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.domain.model.Site
import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel.MenuItemType
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import databinding.FragmentSelectSubLocationBinding

class SelectSubLocationFragment : Fragment(), SelectSubLocationWidgetFragment.LocationHost {

    // All callbacks
    interface Callbacks {
        /**
         * Each open* method receives a LiveData of location ids; the implementer observes it and
         * navigates on each value.
         */
        fun openLookupArticle(event: LiveData<String?>)
        fun openScanWriteLabels(event: LiveData<String?>)
        fun openManualBarcode(event: LiveData<String?>)
        fun openScanner(event: LiveData<String?>)
        fun openLoadNotices(event: LiveData<String?>)

        /**
         * The activity's implementation throws if it was started without the menu item type extra.
         */
        fun getMenuItemType(): MenuItemType
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding: FragmentSelectSubLocationBinding =
            FragmentSelectSubLocationBinding.inflate(inflater, container, false).apply {
                // The view model itself is passed to setTitle.
                setTitle(SelectSubLocationProviders.INSTANCE.getViewModel(this@SelectSubLocationFragment))
            }
        return binding.root
    }

    /**
     * Read afresh from ProgramMenuViewModel.allowedSubTypes on every access.
     */
    override val locations: List<Site.SubType>
        get() = ProgramMenuViewModel.allowedSubTypes

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Population runs only after the view exists, so it works on a fully created view.
        SelectSubLocationProviders.INSTANCE.populateFragment(this)
    }

    override fun onEvent(event: LiveData<String>) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not add a duplicate.
        event.observe(viewLifecycleOwner) {
            // The selection state is read again for each emitted id, so postLocationId gets the
            // menu type current at that moment.
            val menuItemType = SelectSubLocationProviders.INSTANCE.getSelectionState(this)
            SelectSubLocationProviders.INSTANCE.getViewModel(this).postLocationId(
                it,
                menuItemType
            )
        }
    }

}
