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
import androidx.lifecycle.MutableLiveData
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.databinding.MenuScrollBinding
import app.message.PrinterOfflineWarning
import app.resources.ResourceIds
import app.resources.ResourceIds2
import app.resources.ResourceIdsBlockOne
import app.teamstatus.MessageBarObserverFactory.instance as MessageBarObserverFactory
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.solvotra2.menu.MenuBinder.INSTANCE as MenuBinder

class MenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {

    /**
     * Holds the one dialog last shown, so a new event or H2 can dismiss it.
     */
    private var dialog: AlertDialog? = null

    interface MenuListener {

        fun openLoadFilterDefault(event: LiveData<Unit>)
        fun openLoadFilter(event: LiveData<String>)
        fun openLoadCountDefault(event: LiveData<Unit>)
        fun openLoadCount(event: LiveData<String>)
        fun exitApp(event: LiveData<Unit>)
    }

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // bind menu
        MenuBinder.bind(this)
        // Registered on viewLifecycleOwner, so these observers are removed with the view and added
        // again on each onViewCreated.
        showConfirmDialog()
        this.showAlternateDialog()
        this.observeDismissDialog()

        lifecycle.addObserver(MessageBarObserverFactory.createSessionObserver())


    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = MenuScrollBinding.inflate(inflater, container, false)
        binding.setViewModel(MenuBinder.provideViewModel(this))
        binding.setLifecycleOwner(viewLifecycleOwner)
        return binding.root
    }


    override
    fun onDestroy() {
        dialog?.dismiss()

        super.onDestroy()
    }


    override
    fun onMessageReceived(input: MutableLiveData<List<Class<*>>>) {
        input.postValue(listOf(PrinterOfflineWarning::class.java))
    }

    private fun showConfirmDialog() {
        // The emitted value goes to publishCountId when the positive button is pressed. It must
        // not be null there, as the handler asserts it with !!.
        MenuBinder.provideViewModel(this).warningEvent.observe(this.viewLifecycleOwner) {
            // Any earlier dialog is closed first, so at most one is on screen and the field never
            // loses a showing one.
            dialog?.dismiss()

            val dialogView =
                LayoutInflater.from(this@MenuFragment.activity).inflate(ResourceIdsBlockOne.animatedDialog, null)
            val animationView: ImageView = dialogView.findViewById(ResourceIds.animationImage)

            // Not cancelable, so the dialog closes only through one of the two buttons.
            val dialogBuilder = MaterialAlertDialogBuilder(this@MenuFragment.requireContext())
                .setTitle(ResourceIds2.resourceId2131886472)
                .setMessage(ResourceIds2.resourceId2131886470)
                .setView(dialogView)
                .setCancelable(false)
                .setPositiveButton(ResourceIds2.resourceId2131886703) { _, _ ->
                    MenuBinder.provideViewModel(this).publishCountId(it!!)
                }
                .setNegativeButton(ResourceIds2.resourceId2131886681) { _, _ ->
                    MenuBinder.provideViewModel(this).emitFinish()

                }.create()

            // Started on show, once the dialog window is up. The cast needs the image background
            // in the layout to be an AnimationDrawable.
            dialogBuilder.setOnShowListener {
                val animation = animationView.background as AnimationDrawable
                animation.start()
            }
            dialogBuilder.show()
            // Stored after show so later events and H2 can dismiss it.
            dialog = dialogBuilder

        }
    }

    private fun observeDismissDialog() {
        // This event only closes the open dialog and shows nothing in its place.
        MenuBinder.provideViewModel(this).emptyEvent.observe(this.viewLifecycleOwner) {
            dialog?.dismiss()
        }
    }


    private fun showAlternateDialog() {
        // Same layout, title and negative action as the warning dialog. Only the message and
        // positive button text differ.
        MenuBinder.provideViewModel(this).finishedEvent.observe(this.viewLifecycleOwner) {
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
                    MenuBinder.provideViewModel(this).publishCountId(it!!)
                }
                .setNegativeButton(ResourceIds2.resourceId2131886681) { _, _ ->
                    MenuBinder.provideViewModel(this).emitFinish()
                }.create()

            dialogBuilder.setOnShowListener {
                val animation = animationView.background as AnimationDrawable
                animation.start()
            }
            dialogBuilder.show()
            dialog = dialogBuilder
        }
    }

}
