package com.galneto.retail.dravavex.prepare.list.scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.D_2
import androidx.lifecycle.H_2
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListFragment
import app.databinding.DividerRowBinding
import app.expectedstock6.ExpectedStockLoader
import lifecycle.observeSourceOnMain
import rfidreader.RfidReaderViewModel

class ScanFragment: Fragment(), ScanListFragment.ListListener
{
    interface Listener
    {
        fun onScanRequested(event: D_2<String?>)
    }

    private var dialog: AlertDialog? = null

    override fun G2(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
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

            setLifecycleOwner(c2())
            observeErrors()
        }.root
    }

    override fun c3(view: View, savedInstanceState: Bundle?)
    {
        super.c3(view, savedInstanceState)
        ScanHelper.bindViewModel(this)
    }

    override fun Y2()
    {
        super.Y2()
        // This pairs with finishSession in S2.
        getScanViewModel().beginProcessing()
    }

    override fun S2()
    {
        // The session is finished before the superclass call runs.
        getScanViewModel().finishSession()
        super.S2()
    }

    override fun onListEvent(event: H_2<List<Any?>>)
    {
        // forwards the view model's item list into the given event
        event.observeSourceOnMain(getScanViewModel().itemList)
        {
            event.m(it)
        }
    }

    override fun onDismissEvent(event: D_2<String?>)
    {
        // A dismissed EPC must be non-null, because the !! throws on null; postInput below accepts
        // a nullable value as-is.
        event.i(this) { epc -> ScanHelper.getPrepareViewModel(requireActivity()).sendPrepareItem(epc!!) }
    }

    override fun onScanRequested(event: D_2<String?>)
    {
        event.i(this) { epc -> ScanHelper.getPrepareViewModel(requireActivity()).postInput(epc) }
    }

    private fun getScanViewModel(): RfidReaderViewModel
    {
        // The view model is looked up through the hosting activity on every call, so it is never
        // cached in the fragment.
        return ScanHelper.getPrepareViewModel(requireActivity())
    }

    private fun observeErrors()
    {
        getScanViewModel().finishedEvent.i(c2())
        {
            // Any open error dialog is dismissed first, so repeated finished events leave at most
            // one dialog visible.
            dialog?.dismiss()
            dialog = r4.b_2(requireContext())
                .I(R.string.prepare_error_title)
                .A(R.string.prepare_error_message)
                .G(R.string.ok_button, null)
                .s()
        }
    }
}
