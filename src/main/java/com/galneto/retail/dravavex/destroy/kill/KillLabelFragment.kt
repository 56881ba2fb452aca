/*
 * Shows the kill screen bound to the kill view model obtained for the hosting activity, and shows
 * an error dialog each time a destroy fails. The dialog is dismissed when the view model raises
 * its close event. The fragment also feeds the article header widget from the view model's widget
 * input and tells the message bar which notice types to show. Once the view exists, bindKillLabel
 * connects this fragment through KillViewModels.
 */
package com.galneto.retail.dravavex.destroy.kill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetFragment
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.DestroyKillLabelFragmentBinding
import com.galneto.retail.dravavex.destroy.kill.model.DestroyFailedResult
import livedata.observeSourceOnMain
import app.message.CriticalNotice
import app.message.ReaderNameNotice
import widget.HeaderWidgetInputModel

class KillLabelFragment : Fragment(), ArticleHeaderWidgetFragment.HeaderHost,
    MessageBarWidgetFragment.MessageBarActions {

    interface KillLabelListener {
        fun onNavigate(event: LiveData<Unit>)
    }

    /**
     * Holds at most one dialog at a time: showErrorDialog replaces it, and the close event
     * dismisses it.
     */
    private var dialog: AlertDialog? = null

    private fun observeDismissal(viewModel: KillLabelViewModel) {
        viewModel.onCloseDialogEvent.observe(viewLifecycleOwner) { dialog?.dismiss() }
    }

    private fun observeFailures(viewModel: KillLabelViewModel) {
        // Assumes the failure event never delivers null, because a null value throws.
        viewModel.onFailedDestroyLabelEvent.observe(viewLifecycleOwner) { showErrorDialog(it!!) }
    }

    private fun showErrorDialog(failedResult: DestroyFailedResult) {
        val inflater = LayoutInflater.from(requireContext())

        // Dismiss a dialog that is still showing.
        dialog?.dismiss()

        // The custom view is inflated with no parent, and the title and message come from the
        // failed result. The positive button has no listener, so tapping OK only closes the
        // dialog.
        dialog =
            MaterialAlertDialogBuilder(requireContext()).setView(
                inflater.inflate(
                    com.galneto.retail.dravavex.R.layout.dialog_error_message, null, false
                )
            )
                .setTitle(failedResult.title).setMessage(failedResult.message)
                .setPositiveButton(R.string.ok, null).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val viewModel = KillViewModels.instance.obtainKillViewModel(requireActivity())
        val binding = DestroyKillLabelFragmentBinding.inflate(inflater, container, false).apply {
            setViewModel(viewModel)
            // Using the view's lifecycle owner stops bound LiveData updates once the view is
            // destroyed, even if the fragment itself lives on.
            lifecycleOwner = viewLifecycleOwner
        }
        val root = binding.root
        observeDismissal(viewModel)
        observeFailures(viewModel)
        return root
    }

    override fun provideInput(input: MediatorLiveData<HeaderWidgetInputModel>) {
        val viewModel = KillViewModels.instance.obtainKillViewModel(requireActivity())

        input.observeSourceOnMain(viewModel.widgetInput) { input.value = it }
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Only reader-name and critical notices are shown on this screen.
        input.value = listOf(ReaderNameNotice::class.java, CriticalNotice::class.java)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        KillViewModels.instance.bindKillLabel(this)
    }
}
