/*
 * Shows an article's properties in a summary layout and feeds the current status bar. On each
 * Success view state, the property list fills numbered title/value placeholder slots from 1
 * upward, and the remaining slots up to 21 are hidden. As the status bar's contract, the fragment
 * also turns assign-status events into activity launches. It builds the bar's input from the view
 * model's primary state. Each method asks ArticleInfoModule.instance for the view model, and the
 * module binds the fragment once its view exists.
 */
package com.galneto.retail.dravavex.widget.article.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import identify.IdentifyInput
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState as ArticleInfoWidgetState
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetProperty as ArticleInfoProperty
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.model.CurrentStatusBarInput
import com.galneto.retail.dravavex.identify.assignstatus.AssignStatusActivity
import com.galneto.retail.dravavex.identify.assignstatushelp.AssignStatusHelpActivity
import com.galneto.retail.dravavex.identify.widgets.currentstatusbar.CurrentStatusBarWidgetFragment
import app.databinding.CheckoutSummaryBinding
import app.epc.state.ObservedEpcUri
import livedata.observeSourceOnMain

/**
 * A [Fragment] for presenting article properties for a tag.
 */
class ArticleInfoWidgetFragment : Fragment(), CurrentStatusBarWidgetFragment.Contract {
    /**
     * One placeholder slot: the title and value TextViews that show a single article property.
     */
    data class TitleAndValueTextViewPair(val title: TextView, val value: TextView)

    /**
     * Hooks through which a host receives this widget's LiveData streams. Only
     * onAssignStatusHelpRequested has a default empty body, so implementers must supply the other
     * three.
     */
    interface Callbacks {
        fun onChanged(input: MediatorLiveData<IdentifyInput>)

        fun onPresentationChanged(input: MediatorLiveData<ArticleInfoWidget>)
        fun onAssignStatusRequested(event: LiveData<String>)

        fun onAssignStatusHelpRequested(event: LiveData<Unit>) {}
    }

    companion object {}

    /**
     * Placeholder slots are numbered 1 to 21. With usedPlaceholderCount 5, slots 21 down to 6 are
     * hidden, which is 16 slots. With a count of 21 or more the range is empty and nothing is
     * hidden.
     */
    private fun applyPlaceholderVisibility(
        binding: CheckoutSummaryBinding,
        usedPlaceholderCount: Int
    ) {
        // Hide the unused placeholder views, from the last one down
        for (placeholderIndex in 21 downTo usedPlaceholderCount + 1) {
            // The mapper resolves a slot number to that slot's two views in the binding, and only
            // their visibility is changed here.
            val (title, value) = ArticleInfoMapper.instance.createPropertyViews(binding, placeholderIndex)
            title.visibility = View.GONE
            value.visibility = View.GONE
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Operations
    ///////////////////////////////////////////////////////////////////////////

    private fun observeViewState(binding: CheckoutSummaryBinding) {
        val viewModel = ArticleInfoModule.instance.createViewModel(this)
        // Only Success states touch the views; any other state leaves the previously shown text
        // and visibility as they were.
        viewModel.viewState.observe(viewLifecycleOwner, { viewState ->
            if (viewState is ArticleInfoWidgetState.Success) {
                // Slots are 1-based, so the property at list index 0 goes to slot 1 and index 4 to
                // slot 5.
                viewState.propertiesToShow.forEachIndexed { propertyViewIndex, articleProperty ->
                    val pair = ArticleInfoMapper.instance.createPropertyViews(binding, propertyViewIndex + 1)
                    bindPair(pair, articleProperty, viewState)
                }

                // Runs after every property is bound, so each slot past the property count is
                // hidden.
                applyPlaceholderVisibility(binding, viewState.propertiesToShow.size)
            }
        })
    }

    private fun bindPair(
        pair: TitleAndValueTextViewPair,
        articleProperty: ArticleInfoProperty,
        viewState: ArticleInfoWidgetState.Success
    ) {
        // The mapper returns a string resource id for the title, resolved through getString, and
        // ready text for the value.
        val (title, value) = ArticleInfoMapper.instance.createPropertyViewModel(articleProperty, viewState)
        pair.title.text = getString(title)
        pair.value.text = value
    }

    ///////////////////////////////////////////////////////////////////////////
    // Events
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Bind to the layout and wire into the lifecycle
        val binding = CheckoutSummaryBinding.inflate(inflater, container, false)
        // The layout's binding expressions read this view model, and the lifecycle owner below
        // lets the binding observe its LiveData.
        binding.setViewModel(ArticleInfoModule.instance.createViewModel(this))
        binding.lifecycleOwner = viewLifecycleOwner

        // Listen for change in view state
        observeViewState(binding)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Registering here, not in onCreateView, means the view and its lifecycle owner already
        // exist when the module connects to this fragment.
        ArticleInfoModule.instance.bindFragment(this)
    }

    /**
     * Each value the event emits opens AssignStatusActivity for that EPC URI. The observer is tied
     * to the view lifecycle, so it is removed when the view is destroyed.
     */
    override fun onAssignStatusEvent(event: LiveData<ObservedEpcUri?>) {
        event.observe(viewLifecycleOwner, {
            val intent = AssignStatusActivity.intentFactory(requireContext(), it!!)
            startActivity(intent)
        })
    }

    /**
     * Each emitted string is passed to AssignStatusHelpActivity's intent factory, and the activity
     * is started for as long as the view is alive.
     */
    override fun onAssignStatusHelpEvent(event: LiveData<String?>) {
        event.observe(viewLifecycleOwner, {
            val intent = AssignStatusHelpActivity.createIntent(requireContext(), it!!)
            startActivity(intent)
        })
    }

    override fun observePresentation(input: MutableLiveData<CurrentStatusBarInput>) {
        val viewModel = ArticleInfoModule.instance.createViewModel(this)
        // Inputs without an EPC URI are skipped, so the status bar keeps its previous input.
        // The status bar module hands over a MediatorLiveData (Contract.connectInput).
        (input as MediatorLiveData<CurrentStatusBarInput>).observeSourceOnMain(viewModel.primaryState) {
            if (it.epcUri != null) {
                // Wraps the state's epcUri and createdAt into an ObservedEpcUri and passes its
                // gtin unchanged.
                input.value = CurrentStatusBarInput(
                    ObservedEpcUri(
                        it.epcUri,
                        it.createdAt
                    ), it.gtin
                )
            }
        }
    }
}
