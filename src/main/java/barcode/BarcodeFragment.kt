/*
 * The view observes the code from the view model BarcodeModule supplies for this fragment and
 * draws each new value as a QR image in the binding's 2D barcode view. Once the view exists, the
 * module injects the fragment.
 */
package barcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.databinding.IdentifyShowBarcodeFragmentBinding
import identify.IdentifyInput

/**
 * Shows the identified item's code as a QR image. The host gives the input through [Injector].
 */
class BarcodeFragment : Fragment() {
    interface Injector {
        fun inject(barcodeModel: MediatorLiveData<IdentifyInput>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = IdentifyShowBarcodeFragmentBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // recreated view does not gain a second one.
        BarcodeModule.INSTANCE.getViewModel(this).code.observe(viewLifecycleOwner) { code ->
            BarcodeImageLoader.showQrCode(binding.barcode2d, code)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        BarcodeModule.INSTANCE.inject(this)
    }
}
