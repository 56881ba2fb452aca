/*
 * Shows the scan screen by inflating a data-binding layout bound to the ScanViewModel that
 * ScanModule keeps per activity. Once its view exists, the fragment connects itself through
 * ScanModule. Acting as ScanListFragment.Contract, it feeds the view model's item list into the
 * list fragment and passes list and image taps back to the view model. It also turns reader error
 * events into a single alert dialog, and it forwards resume and pause calls to the view model.
 */
package com.galneto.retail.dravavex.prepare.list.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListFragment
import app.proximity.ScanListItemUIModel
import com.galneto.retail.domain.prepare.session.PrepareSessionModule
import com.galneto.retail.dravavex.databinding.PrepareScanFragmentBinding
import livedata.observeSourceOnMain
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class ScanFragment: Fragment(), ScanListFragment.Contract
{
    interface Contract
    {
        fun connectArticleImageTappedEvent(event: LiveData<String?>)
    }

    // Holds the last error dialog, so that a new error closes the old one before showing its own.
    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // This is the same guard as the activity; a blank view keeps the view model from being
        // bound when no prepare session exists.
        if(!PrepareSessionModule.hasInstance())
        {
            return View(requireContext())
        }
        return PrepareScanFragmentBinding.inflate(inflater, container, false).apply()
        {

            // Both this fragment and ScanActivity pass the activity to
            // ScanModule.currentViewModel, so they reach the same view model.
            viewModel = getScanViewModel()

            // Binding to the view lifecycle stops the bound LiveData from updating the layout once
            // the view is destroyed.
            setLifecycleOwner(viewLifecycleOwner)
            // Error observation is set up only here, so it is skipped when the blank view is
            // returned.
            observeErrors()
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ScanModule.connectToContract(this)
    }

    override fun onResume()
    {
        super.onResume()
        // This pairs with onPause below.
        getScanViewModel().onResume()
    }

    override fun onPause()
    {
        // The session is paused before the superclass call runs.
        getScanViewModel().onPause()
        super.onPause()
    }

    override fun connectScannedItemModels(input: MediatorLiveData<List<ScanListItemUIModel>>)
    {
        // forwards the view model's item list into the given input
        input.observeSourceOnMain(getScanViewModel().scanListItems)
        {
            // postValue hands the list to the main thread without waiting, and posts made close
            // together merge so that only the latest list is delivered.
            input.postValue(it)
        }
    }

    override fun connectListItemTappedEvent(event: LiveData<String>)
    {
        // The fragment itself is the lifecycle owner for this observer, not its view.
        event.observe(this) { item -> getScanViewModel().onListItemTapped(item) }
    }

    override fun connectArticleImageTappedEvent(event: LiveData<String?>)
    {
        // A null option code is passed on unchanged.
        event.observe(this) { optionCode -> getScanViewModel().onArticleImageTapped(optionCode) }
    }

    private fun getScanViewModel(): ScanViewModel
    {
        // The view model is looked up again on every call rather than stored, and requireActivity
        // throws if the fragment is not attached.
        return ScanModule.currentViewModel(requireActivity())
    }

    private fun observeErrors()
    {
        getScanViewModel().onUnexpectedReaderErrorDialogEvent.observe(viewLifecycleOwner)
        {
            dialog?.dismiss()
            // The null listener means OK only closes the dialog.
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.prepare_error_title)
                .setMessage(R.string.prepare_error_message)
                .setPositiveButton(R.string.ok_button, null)
                .show()
        }
    }
}
