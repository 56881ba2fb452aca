package com.galneto.retail.dravavex.solvotra2.finish

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.Solvotra2FinishFragmentBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shown when this device has finished counting: it waits for the rest of the team and tells when
 * every member has finished. The close button leaves the count.
 */
class FinishFragment : Fragment() {

    /**
     * Implemented by the hosting activity.
     */
    interface Contract {
        fun connectCloseEvent(event: LiveData<Unit>)
    }

    private var dialog: Dialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewModel = FinishModule.currentViewModel(this)
        val binding = Solvotra2FinishFragmentBinding.inflate(inflater, container, false)
        binding.viewModel = viewModel
        binding.lifecycleOwner = viewLifecycleOwner
        // Each team update in which all members have finished shows the dialog again, replacing
        // the one before.
        viewModel.showDialogEvent.observe(viewLifecycleOwner) {
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireActivity())
                .setTitle(R.string.solvotra2_finish_all_finished_title)
                .setMessage(R.string.solvotra2_finish_all_finished_message)
                .setPositiveButton(R.string.solvotra2_finish_close) { _, _ -> viewModel.onCloseButtonTapped() }
                .setCancelable(false)
                .show()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        FinishModule.connectToContract(this)
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
