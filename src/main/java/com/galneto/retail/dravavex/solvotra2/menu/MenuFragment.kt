/*
 * Shows the menu screen and the blocking dialogs the view model asks for. onCreateView binds the
 * layout to the view model from MenuModule. onViewCreated lets MenuModule connect to the contract,
 * then subscribes to the count-in-progress, resume-count and dismiss events, each scoped to the
 * view lifecycle. Both dialog events build a non-cancelable dialog with a running animation, and
 * its buttons call onJoinCountConfirmed with the emitted value or onJoinCountDenied. The dialog
 * field is shared by the three observers and onDestroy, and each new dialog first dismisses the
 * previous one.
 */
package com.galneto.retail.dravavex.solvotra2.menu

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.databinding.Solvotra2MenuFragmentBinding
import app.message.PrinterOfflineWarning
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment

class MenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    /**
     * Holds the one dialog last shown, so a new event or onDestroy can dismiss it.
     */
    private var dialog: AlertDialog? = null

    /** What MenuModule needs from the hosting activity. */
    interface Contract {
        fun connectNavigateToCountEvent(event: LiveData<Unit>)
        fun connectNavigateToExistingCountEvent(event: LiveData<String>)
        fun connectNavigateToNewPartialCountEvent(event: LiveData<Unit>)
        fun connectNavigateToExistingPartialCountEvent(event: LiveData<String>)
        fun connectCloseFeatureEvent(event: LiveData<Unit>)
    }

    /**
     * The getter calls MenuModule.currentViewModel on every access instead of keeping its own
     * reference.
     */
    private val viewModel get() = MenuModule.currentViewModel(this)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind menu
        MenuModule.connectToContract(this)
        // The observers are registered here because viewLifecycleOwner exists only after
        // onCreateView has returned a view.
        showConfirmDialog()
        this.showAlternateDialog()
        this.observeDismissDialog()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = Solvotra2MenuFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }


    override
    fun onDestroy() {
        // The safe call does nothing when no dialog was ever shown.
        dialog?.dismiss()

        super.onDestroy()
    }


    override
    fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // postValue may be called from any thread and delivers the single-item list later on the
        // main thread.
        input.postValue(listOf(PrinterOfflineWarning::class.java))
    }

    private fun showConfirmDialog() {
        // The emitted value goes to onJoinCountConfirmed when the positive button is pressed. It must
        // not be null there, as the handler asserts it with !!.
        viewModel.showCountInProgressDialogEvent.observe(this.viewLifecycleOwner) {
            // Dismissing the stored dialog first keeps two dialogs from stacking when events
            // arrive in a row.
            dialog?.dismiss()

            // Inflated with no parent because setView attaches it to the dialog.
            val dialogView =
                LayoutInflater.from(this@MenuFragment.activity).inflate(ResourceIdsBlockOne.animatedDialog, null)
            val animationView: ImageView = dialogView.findViewById(ResourceIds.animationImage)

            val dialogBuilder = MaterialAlertDialogBuilder(this@MenuFragment.requireContext())
                .setTitle(ResourceIds2.resourceId2131886472)
                .setMessage(ResourceIds2.resourceId2131886470)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(ResourceIds2.resourceId2131886703) { _, _ ->
                    viewModel.onJoinCountConfirmed(it!!)
                }
                .setNegativeButton(ResourceIds2.resourceId2131886681) { _, _ ->
                    viewModel.onJoinCountDenied()

                }.create()

            // The animation starts only once the dialog is shown. The cast requires the image's
            // background to be an AnimationDrawable, or it throws ClassCastException.
            dialogBuilder.setOnShowListener {
                val animation = animationView.background as AnimationDrawable
                animation.start()
            }
            dialogBuilder.show()
            // Stored after show so later events and onDestroy can dismiss it.
            dialog = dialogBuilder

        }
    }

    private fun observeDismissDialog() {
        // This only dismisses the dialog; the reference stays in the field until a new dialog
        // replaces it.
        viewModel.dismissOpenDialogEvent.observe(this.viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }


    private fun showAlternateDialog() {
        // Same flow as showConfirmDialog with a different message and positive label. The positive
        // button also asserts the emitted value with !!, so it must not be null.
        viewModel.showResumeCountDialogEvent.observe(this.viewLifecycleOwner) {
            dialog?.dismiss()

            val dialogView =
                LayoutInflater.from(this@MenuFragment.activity).inflate(ResourceIdsBlockOne.animatedDialog, null)
            val animationView: ImageView = dialogView.findViewById(ResourceIds.animationImage)

            val dialogBuilder = MaterialAlertDialogBuilder(this@MenuFragment.requireContext())
                .setTitle(ResourceIds2.resourceId2131886472)
                .setMessage(ResourceIds2.resourceId2131886471)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(ResourceIds2.resourceId2131886469) { _, _ ->
                    viewModel.onJoinCountConfirmed(it!!)
                }
                .setNegativeButton(ResourceIds2.resourceId2131886681) { _, _ ->
                    viewModel.onJoinCountDenied()
                }.create()

            dialogBuilder.setOnShowListener {
                val animation = animationView.background as AnimationDrawable
                animation.start()
            }
            dialogBuilder.show()
            // Kept so the next dialog event, the dismiss event or onDestroy can close it.
            dialog = dialogBuilder
        }
    }

}
