/*
 * Inflates the first onboarding layout through data binding and attaches the view model that
 * OnboardingStep1Helper returns for the host activity. Once the view exists, it lets the same
 * helper bind the screen.
 */
package com.galneto.retail.dravavex.register.onboarding.step1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.OnboardingStep1FragmentBinding

class OnboardingStep1Fragment : Fragment() {
    /**
     * OnboardingStep1Activity implements this, and each method gives it a LiveData to observe
     * rather than a single callback.
     */
    interface Listener {
        fun onStepTwoRequested(event: LiveData<Unit>)

        fun onErrorRaised(event: LiveData<Unit>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = OnboardingStep1FragmentBinding.inflate(inflater, container, false)
        view.setViewModel(OnboardingStep1Helper.getViewModel(requireActivity()))
        view.setLifecycleOwner(viewLifecycleOwner)
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        OnboardingStep1Helper.bindOnboardingScreen(requireActivity())
    }
}
