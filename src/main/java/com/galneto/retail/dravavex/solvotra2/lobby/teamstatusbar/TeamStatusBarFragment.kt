package com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import app.databinding.QuantityItemBinding2 as TeamStatusBarLayoutBinding
import com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar.TeamStatusBarBinder.INSTANCE as TeamStatusBarBinder

/**
Shows the team status bar in the lobby, with its model supplied by [TeamStatusBarBinder].
 */
class TeamStatusBarFragment : Fragment() {

    interface TeamStatusBarListener {
        /**
         * Takes LiveData so the receiver observes later requests too.
         */
        fun onStatusRequested(event: LiveData<Unit>)
    }

    /** Inflates the status bar binding with the appropriate view model. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = TeamStatusBarLayoutBinding.inflate(inflater, container, false).apply {
            viewModel = TeamStatusBarBinder.provideViewModel(this@TeamStatusBarFragment)
            // Layout observers stop with the view, not the fragment, so a destroyed view gets no
            // updates.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding.root
    }

    /** Hands the fragment to [TeamStatusBarBinder] once the view is created. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after onCreateView, so the view model is already assigned to the binding.
        TeamStatusBarBinder.bind(this)
    }
}
