/*
 * Shows a detail view bound to the shared suggestions view model and opens the suggestions once
 * that view exists.
 */
package app.suggestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.DetailBinding6

class SummaryFragment2 : Fragment() {

    interface OnChangedListener {
        fun onChanged(value: MutableLiveData<*>?)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val viewModel = SuggestionsViewModels.INSTANCE.getViewModel(this)
        val binding = DetailBinding6.inflate(inflater, container, false)
        // Using viewLifecycleOwner stops LiveData updates to the binding when the view is
        // destroyed, even if the fragment itself is kept.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the binding and view model are already attached.
        SuggestionsViewModels.INSTANCE.openSuggestions(this)
    }
}
