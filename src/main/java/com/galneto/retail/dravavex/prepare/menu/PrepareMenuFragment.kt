/*
 * Inflates the menu binding with a view model created by PrepareMenuBinder.instance, then has the
 * same binder bind the fragment once its view exists. PrepareMenuListener takes one LiveData<Unit>
 * per button.
 */
package com.galneto.retail.dravavex.prepare.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.PrepareMenuFragmentBinding

/**
 * The prepare menu's two buttons; the host activity gets their events through PrepareMenuBinder.
 */
class PrepareMenuFragment : Fragment() {

    /**
     * Each event carries no value, only the fact of a tap.
     */
    interface PrepareMenuListener {
        fun onStartScan(input: LiveData<Unit>)

        fun onOpenOverview(input: LiveData<Unit>)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        PrepareMenuFragmentBinding.inflate(inflater, container, false).apply {
            viewModel = PrepareMenuBinder.instance.createViewModel(this@PrepareMenuFragment)
            lifecycleOwner = viewLifecycleOwner
        }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, when the binding already has its view model.
        PrepareMenuBinder.instance.bind(this)
    }
}
