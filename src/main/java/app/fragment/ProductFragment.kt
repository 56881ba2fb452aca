/*
 * Inflates the receipt detail binding, gets its view model from DetailsFragmentHelper under a
 * local alias, and asks the helper to load data once the view exists. Loading happens in
 * onViewCreated, after onCreateView has set the view model on the binding. Listener declares a
 * callback that receives the mutable IdentifyInput LiveData.
 */
package app.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.ReceiptDetailBinding
import identify.IdentifyInput
import app.fragment.DetailsFragmentHelper as ProductFragmentSetup

class ProductFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        val binding = ReceiptDetailBinding.inflate(inflater, container, false)
        // Using the view's lifecycle stops bound LiveData updates when the view is destroyed, even
        // if the fragment remains.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = ProductFragmentSetup.INSTANCE.getViewModel(this)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ProductFragmentSetup.INSTANCE.loadData(this)
    }

    interface Listener {
        fun onChanged(inputEpcData: MutableLiveData<IdentifyInput>)
    }
}
