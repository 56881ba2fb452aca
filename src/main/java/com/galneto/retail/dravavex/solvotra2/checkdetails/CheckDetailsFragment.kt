package com.galneto.retail.dravavex.solvotra2.checkdetails

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.galneto.retail.domain.settings.model.Settings
import com.galneto.retail.dravavex.identify.IdentifyActivity
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import app.countprogress.CountProgressBarWidgetInputModel
import databinding.DataBoundViewHolderFragmentBinding
import difference.DeviceConnection
import app.difference.DifferenceListOptionModel
import com.galneto.retail.domain.count.teamcount.TeamCountModule
import identify.IdentifyInput
import app.identify3.IdentifyStateFactory
import livedata.bindSource
import app.message.IntegerWarning
import app.message.ReaderNameNotice
import app.message.WarningWithClassFilter
import com.galneto.retail.dravavex.solvotra2.messagebar.MessageManagerModule
import app.resources.ResourceIds2
import app.settings2.SettingsModule
import app.stockcount.DifferenceListInfoModel
import app.teamcount2.CheckDetailsViewModels

class CheckDetailsFragment : Fragment(), CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks, MessageBarWidgetFragment.MessageBarActions {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a team count no session observer is registered, matching the
        // empty view returned from onCreateView.
        if (!TeamCountModule.hasInstance()) {
            return
        }
        lifecycle.addObserver(MessageManagerModule.provideTeamCountNotConnectedMessageManager())
    }

    override fun isOptionExpanded() = true

    /**
     * Groups start expanded only when the ShowOversInCount setting is on; a settings repository is
     * created on every call.
     */
    override fun isGroupExpanded(): Boolean {
        val settings = SettingsModule.createSettingsRepository(requireContext())
        return settings.get(Settings.ShowOversInCount)
    }

    override fun isOptionEnabled() = false

    override fun onOptionClicked(event: LiveData<DifferenceListOptionModel>) {
        // Observed with viewLifecycleOwner, so the observer is removed with the view; each emitted
        // model opens the identify screen for its option code.
        event.observe(viewLifecycleOwner) { model ->
            val context = requireContext()
            val factory = IdentifyStateFactory
            val input = IdentifyInput(epcUri = model.optionCode)

            startActivity(
                IdentifyActivity.createIntent(
                    context, input, factory.createState(ResourceIds2.identifyTitle)
                )
            )
        }
    }

    override fun onOptionResult(input: MutableLiveData<List<Class<*>>>) {
        input.value = CheckDetailsViewModels.getSelectedGroup(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // An empty placeholder view is returned, so no view model or binding is created without a
        // team count.
        if (!TeamCountModule.hasInstance()) {
            return View(requireContext())
        }

        val viewModel = CheckDetailsViewModels.getViewModel(this)
        val binding = DataBoundViewHolderFragmentBinding.inflate(inflater, container, false)
        binding.item = viewModel
        // Lets bound LiveData fields refresh the layout and stop doing so once the view is
        // destroyed.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onOptionDrop(event: LiveData<DeviceConnection>) {
        // Same flow as onOptionClicked, but the tag is identified by the connection's EPC in hex
        // rather than by an option code.
        event.observe(viewLifecycleOwner) {
            val context = requireContext()
            val factory = IdentifyStateFactory
            val input = IdentifyInput(epcHex = it.epcHex)

            startActivity(
                IdentifyActivity.createIntent(
                    context, input, factory.createState(ResourceIds2.identifyTitle)
                )
            )
        }
    }

    override fun onMessageReceived(input: MutableLiveData<List<Class<*>>>) {
        // The message bar is given this fixed list of three message classes.
        val classes = listOf(
            ReaderNameNotice::class.java,
            WarningWithClassFilter::class.java,
            IntegerWarning::class.java
        )
        input.value = classes
    }

    override fun onOptionInput(input: MutableLiveData<DifferenceListInfoModel>) {
        val viewModel = CheckDetailsViewModels.getViewModel(this)
        // Each teamCount value is passed to the widget input unchanged.
        input.bindSource(viewModel.teamCount) {
            input.value = it
        }
    }

    override fun bindCountInput(input: MutableLiveData<CountProgressBarWidgetInputModel>) {
        val viewModel = CheckDetailsViewModels.getViewModel(this)
        // Each teamCountState value is passed to the progress bar input unchanged.
        input.bindSource(viewModel.teamCountState) {
            input.value = it
        }
    }
}
