/*
 * Shows the final tutorial step. onCreateView gives the binding the activity-scoped
 * TutorialStepsViewModel and the view lifecycle owner. onViewCreated then binds the finish step
 * read from the fragment arguments.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.databinding.TutorialStepsFinishFragmentBinding

class TutorialStepFinishFragment : Fragment() {

    private lateinit var binding: TutorialStepsFinishFragmentBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TutorialStepsFinishFragmentBinding.inflate(
            /* inflater = */ inflater,
            /* parent = */ container,
            /* attachToParent = */ false
        )
        // Scoped to the activity, so this fragment and the pager host share the same view model
        // instance.
        binding.viewModel = TutorialStepsModule.currentViewModel(requireActivity())
        // Lets the binding observe the view model's LiveData only while this fragment's view
        // exists.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.currentStep = TutorialStepsModule.getFinishStep(this)
    }
}
