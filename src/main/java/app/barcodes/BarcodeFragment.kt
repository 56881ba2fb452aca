/*
 * Shows article barcode results in a fragment whose view is a data-bound loading layout. The view
 * model comes from HistoryModule and is bound during inflation, and the fragment is handed to
 * HistoryModule for injection only after its view exists.
 */
package app.barcodes

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import app.databinding.BaseLoadingBinding
import identify.IdentifyInput

/**
 * Fragment to display article-barcode based results.
 */
class BarcodeFragment : Fragment() {

    interface Callback {
        fun onChanged(input: MediatorLiveData<IdentifyInput>)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding: BaseLoadingBinding = BaseLoadingBinding.inflate(inflater, container, false)
        binding.viewModel = HistoryModule.instance.getViewModel(this)
        // Binding to the view lifecycle lets LiveData in the layout update the view and stops
        // those updates once the view is destroyed.
        binding.lifecycleOwner = viewLifecycleOwner

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        HistoryModule.instance.inject(this)
    }
}
