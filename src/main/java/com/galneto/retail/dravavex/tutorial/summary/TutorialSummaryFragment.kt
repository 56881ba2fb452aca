package com.galneto.retail.dravavex.tutorial.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.TutorialSummaryFragmentBinding as TutorialSummaryLayoutBinding
import app.tutorial.Tutorial

/**
Fragment showing the tutorial summary, with its model supplied by [TutorialSummaryModule].
 */
class TutorialSummaryFragment : Fragment() {

    /**
     * getTutorialModel gives the tutorial to summarize; connectStartTutorialTappedEvent gets
     * LiveData for ongoing updates.
     */
    interface Contract {
        /** Returns the current tutorial summary. */
        fun getTutorialModel() : Tutorial

        fun connectStartTutorialTappedEvent(event: LiveData<Tutorial>)
    }

    /** Inflates the summary binding and populates it via [TutorialSummaryModule]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TutorialSummaryLayoutBinding.inflate(inflater, container, false).apply {
            viewModel = TutorialSummaryModule.currentViewModel(this@TutorialSummaryFragment)
            // Owner is the view lifecycle, so binding observers end when the view is destroyed.
            lifecycleOwner = this@TutorialSummaryFragment.viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [TutorialSummaryModule] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invoked after super, once the model is bound in onCreateView.
        TutorialSummaryModule.connectToContract(this)
    }

}
