/*
 * Shows the sub-location picker screen and relays selections. The layout values and the view model
 * come from SelectSubLocationHelper.INSTANCE, called with this fragment, both when the binding is
 * inflated and again once the view exists. The fragment also answers the widget hosts' queries
 * through the same helper. Values emitted by the widget go to the view model's selectLocation.
 */
package com.galneto.retail.dravavex.selectsublocation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.galneto.retail.dravavex.widget.loading.LoadingWidgetFragment
import com.galneto.retail.dravavex.widget.selectsublocation.SelectSubLocationWidgetFragment
import com.galneto.retail.dravavex.domain.model.Site
import app.databinding.SectionBinding
import sync.SyncState

class SelectSubLocationFragment : Fragment(),
    SelectSubLocationWidgetFragment.LocationHost,
    LoadingWidgetFragment.LoadingHost {

    /**
     * Implemented by SelectSubLocationActivity, which answers these queries from its launch extras
     * and delivers the final selection.
     */
    interface SubLocationHost {

        @StringRes
        fun getTitleRes(): Int

        @StringRes
        fun getSubTitleRes(): Int

        @DrawableRes
        fun getLoadingHubImageRes(): Int

        fun getSubLocationTypes(): List<Site.SubType>

        fun observeSelection(event: LiveData<String>)

        fun observeSelectionAndFinish(event: LiveData<String>)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: SectionBinding = SectionBinding.inflate(inflater, container, false)

        binding.setIndex(SelectSubLocationHelper.INSTANCE.getSelectedIndex(this))

        binding.setTitleRes(SelectSubLocationHelper.INSTANCE.getCapacity(this))

        binding.setItem(SelectSubLocationHelper.INSTANCE.getViewModel(this))

        // Lets LiveData used in the layout's bindings refresh the views, and stops those updates
        // when the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Called after onCreateView has returned the root, so the view hierarchy exists at this
        // point.
        SelectSubLocationHelper.INSTANCE.bind(this)
    }

    override val locations: List<Site.SubType>
        get() = SelectSubLocationHelper.INSTANCE.getSubLocations(this)

    override fun getSyncSource() = SelectSubLocationHelper.INSTANCE.getSelectedIndex(this)

    override fun observeState(state: MediatorLiveData<SyncState>) {

    }
    /**
     * Each value the widget emits is passed to the view model. The observer uses the fragment, not
     * its view, as its lifecycle owner.
     */
    override fun onEvent(event: LiveData<String>) = event.observe(this, Observer { selectedSubLocation ->
        SelectSubLocationHelper.INSTANCE.getViewModel(this).selectLocation(selectedSubLocation)
    })

}
