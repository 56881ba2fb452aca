/*
 * Shows the tutorial's finishing step. onCreateView inflates the binding and attaches the view
 * model obtained from TutorialStepsBinder for the host activity. onViewCreated binds the finish
 * step as the item.
 */
package tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.databinding.ConfigItemBinding
import com.galneto.retail.dravavex.tutorial.steps.TutorialStepsBinder

class TutorialStepFragment : Fragment() {
    private lateinit var binding: ConfigItemBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = ConfigItemBinding.inflate(inflater, container, false)

        val applianceSwitcherViewModel = TutorialStepsBinder.provideViewModel(requireActivity())
        binding.setFilterInfo(applianceSwitcherViewModel)
        // With this owner set, LiveData in the bound layout updates the views and is tied to the
        // view lifecycle rather than the fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.setItem(TutorialStepsBinder.getFinishStep(this))
    }
}
