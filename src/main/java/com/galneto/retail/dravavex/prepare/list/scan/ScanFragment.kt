package com.galneto.retail.dravavex.prepare.list.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData as D_2
import androidx.lifecycle.MediatorLiveData as H_2
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListFragment
import app.databinding.DividerRowBinding
import app.expectedstock6.ExpectedStockLoader
import livedata.observeSourceOnMain
import rfidreader.RfidReaderViewModel
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.galneto.retail.dravavex.prepare.list.scan.ScanHelper.INSTANCE as ScanHelper

class ScanFragment: Fragment(), ScanListFragment.ListListener
{
    interface Listener
    {
        fun onScanRequested(event: D_2<String?>)
    }

    private var dialog: AlertDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        // This is the same guard as the activity; a blank view keeps the view model from being
        // bound when no loader instance exists.
        if(!ExpectedStockLoader.hasInstance())
        {
            return View(requireContext())
        }
        return DividerRowBinding.inflate(inflater, container, false).apply()
        {

            viewModel = ScanHelper.getPrepareViewModel(requireActivity())

            setLifecycleOwner(viewLifecycleOwner)
            observeErrors()
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        ScanHelper.bindViewModel(this)
    }

    override fun onResume()
    {
        super.onResume()
        // This pairs with finishSession in S2.
        getScanViewModel().beginProcessing()
    }

    override fun onPause()
    {
        // The session is finished before the superclass call runs.
        getScanViewModel().finishSession()
        super.onPause()
    }

    override fun onListEvent(event: H_2<List<Any?>>)
    {
        // forwards the view model's item list into the given event
        event.observeSourceOnMain(getScanViewModel().itemList)
        {
            event.postValue(it)
        }
    }

    override fun onDismissEvent(event: D_2<String?>)
    {
        // A dismissed EPC must be non-null, because the !! throws on null; postInput below accepts
        // a nullable value as-is.
        event.observe(this) { epc -> ScanHelper.getPrepareViewModel(requireActivity()).sendPrepareItem(epc!!) }
    }

    override fun onScanRequested(event: D_2<String?>)
    {
        event.observe(this) { epc -> ScanHelper.getPrepareViewModel(requireActivity()).postInput(epc) }
    }

    private fun getScanViewModel(): RfidReaderViewModel
    {
        // The view model is looked up through the hosting activity on every call, so it is never
        // cached in the fragment.
        return ScanHelper.getPrepareViewModel(requireActivity())
    }

    private fun observeErrors()
    {
        getScanViewModel().finishedEvent.observe(viewLifecycleOwner)
        {
            // Any open error dialog is dismissed first, so repeated finished events leave at most
            // one dialog visible.
            dialog?.dismiss()
            dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.prepare_error_title)
                .setMessage(R.string.prepare_error_message)
                .setPositiveButton(R.string.ok_button, null)
                .show()
        }
    }
}
