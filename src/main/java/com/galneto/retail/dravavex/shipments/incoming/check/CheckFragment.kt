package com.galneto.retail.dravavex.shipments.incoming.check

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.galneto.retail.dravavex.widget.countprogressbar.CountProgressBarWidgetFragment
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetFragment
import app.resources3.CounterItem
import app.countprogress.CountProgressBarWidgetInputModel
import app.countprogress.StockCountModel
import app.databinding.ComposeTextBinding
import app.difference.DifferenceListArticleModel
import app.difference.DifferenceListOptionModel
import app.difference.DifferenceListOptionResourceConfig
import difference.DifferenceModel
import livedata.observeSourceOnMain
import locationbar.LocationBarViewModels
import locationbar.LocationSelection
import app.garderen.ExpectedInShipmentModel
import resources.R
import app.shipment2.IncomingShipmentModule
import app.stockcount.DifferenceListInfoModel
import app.stockcount.DifferenceListViewModel

/**
 * Supplies configuration and state to the count progress bar, option list and location bar
 * widgets. Their events are forwarded through CheckFragmentDelegate.
 */
class CheckFragment : Fragment(), LocationBarViewModels.StateReceiver,
    CountProgressBarWidgetFragment.CountProgressBarWidgetCallbacks,
    DifferenceListOptionWidgetFragment.OptionWidgetCallbacks {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Fragments are restored inside the host's super.onCreate, before the host checks the
        // module. So this can run without an instance, and a blank view avoids touching the view
        // model.
        if(!IncomingShipmentModule.hasInstance()){
            return View(requireContext())
        }
        val binding = ComposeTextBinding.inflate(inflater, container, false).apply {
            viewModel = CheckFragmentDelegate.viewModel(this@CheckFragment)
            // The view lifecycle stops binding observers when the view is destroyed, even if the
            // fragment itself is kept.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    override fun getViewModel(): StockCountModel? {
        return CheckFragmentDelegate.viewModel(this).stockCountModel
    }

    override fun getOptionStyle(): DifferenceListOptionResourceConfig {
        return DifferenceListOptionResourceConfig(column1 = R.string.checkOptionColumn1,
            column2 = R.string.checkOptionColumn2,
            help = R.string.checkOptionHelp)
    }

    override fun getOptionState(): CounterItem {
        return CounterItem(stateTitle = R.string.checkStateTitle,
            stateDescription = R.string.checkStateDescription)
    }

    override fun isDragEnabled(): Boolean {
        // Drag is allowed only once the difference list is Loaded. It is false when there is no
        // module, no value, or a value that is not a ViewState.
        return ((IncomingShipmentModule.getInstanceOrNull()?.differenceLiveData?.value) as? DifferenceListViewModel.ViewState)?.let {
            when (it) {
                is DifferenceListViewModel.ViewState.Loaded -> true
                else -> false
            }
        } ?: false
    }

    override fun deliverState(input: MutableLiveData<LocationSelection>) {
        // The location bar is fixed to the shipment's single location.
        input.value = LocationSelection.Single(IncomingShipmentModule.getInstance().locationId)
    }

    override fun isSwipeEnabled(): Boolean {
        // Same rule as isDragEnabled: only a Loaded difference list enables swiping.
        return ((IncomingShipmentModule.getInstanceOrNull()?.differenceLiveData?.value) as? DifferenceListViewModel.ViewState)?.let {
            when (it) {
                is DifferenceListViewModel.ViewState.Loaded -> true
                else -> false
            }
        } ?: false
    }

    override fun isOptionActionEnabled(): Boolean {
        return true
    }

    override fun isOptionDropEnabled(): Boolean {
        return true
    }

    override fun isProgressVisible(): Boolean {
        return true
    }

    override fun observeInput(input: MutableLiveData<CountProgressBarWidgetInputModel>) {
        // Relays every value of the view model's progressInput into the widget's input.
        input.observeSourceOnMain(CheckFragmentDelegate.viewModel(this).progressInput) {
            input.value = it
        }
    }

    override fun onOptionInput(input: MutableLiveData<DifferenceListInfoModel>) {
        input.observeSourceOnMain(CheckFragmentDelegate.viewModel(this).infoModel) {
            input.value = it
        }
    }

    // Maps the article to its expected shipment model before forwarding it
    override fun onOptionAction(event: LiveData<DifferenceListArticleModel>) {
        CheckFragmentDelegate.forwardCheckEvent(this, event.map { differenceListArticleModel ->
            differenceListArticleModel.article?.let {
                // A missing option or code is sent as an empty string. The GTIN, size description
                // and expected count pass through unchanged.
                ExpectedInShipmentModel(
                    it.gtin,
                    it.option ?: "",
                    it.sizeDescription,
                    it.code ?: "",
                    differenceListArticleModel.countExpected
                )
            }
        })
    }

    override fun onFinish(event: LiveData<Unit>) {
        CheckFragmentDelegate.forwardFinishEvent(this, event)
    }

    override fun onOptionDrop(event: LiveData<DifferenceListOptionModel>) {
        CheckFragmentDelegate.forwardSelectEvent(this, event)
    }

    /**
     * Implemented by the host activity. Each method receives a LiveData to observe, and the host
     * decides which screen to open.
     */
    interface Listener {
        fun onIdentifyLocation(event: LiveData<DifferenceModel>)
        fun onIdentifyArticle(event: LiveData<DifferenceListOptionModel>)
        fun onOpenExpectedInShipments(event: LiveData<ExpectedInShipmentModel?>)
    }
}
