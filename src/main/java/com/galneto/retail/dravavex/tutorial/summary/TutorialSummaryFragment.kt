package com.galneto.retail.dravavex.tutorial.summary

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.TutorialSummaryLayoutBinding
import app.tutorial.Tutorial

/**
Fragment showing the tutorial summary, with its model supplied by [TutorialSummaryBinding].
 */
class TutorialSummaryFragment : Fragment() {

    /**
     * getSummary may return null, so callers must handle a missing tutorial; showSummary gets
     * LiveData for ongoing updates.
     */
    interface TutorialSummaryListener {
        /** Returns the current tutorial summary. */
        fun getSummary() : Tutorial?

        fun showSummary(state: LiveData<Tutorial>)
    }

    /** Inflates the summary binding and populates it via [TutorialSummaryBinding]. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TutorialSummaryLayoutBinding.inflate(inflater, container, false).apply {
            model = TutorialSummaryBinding.getViewModel(this@TutorialSummaryFragment)
            // Owner is the view lifecycle, so binding observers end when the view is destroyed.
            lifecycleOwner = this@TutorialSummaryFragment.viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [TutorialSummaryBinding] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Invoked after super, once the model is bound in onCreateView.
        TutorialSummaryBinding.bind(this)
    }

}
