package com.galneto.retail.dravavex.tutorial.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import com.galneto.retail.dravavex.databinding.LanveTixFragmentBinding as TitleOnlyBinding
import app.tutorial.Tutorial

/**
Fragment that loads the overview layout and hands its activity to [LanveTixModule].
 */
class LanveTixFragment : Fragment() {

    interface Contract {
        fun connectToTutorialTappedEvent(event: LiveData<Tutorial>)
    }

    /** Inflates the overview layout. */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // No lifecycle owner or model is set; this binding only supplies the view.
        return TitleOnlyBinding.inflate(inflater, container, false).root
    }

    /** Hands the hosting activity to [LanveTixModule]. */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // requireActivity throws when detached; by onViewCreated the fragment is attached, so it
        // succeeds here.
        LanveTixModule.connectToContract(requireActivity())
    }

}
