/*
 * Builds a progress-page view whose layout binding receives a view model from
 * IxraRexViewModelHelper, then passes the fragment to that helper's bindPassport once the view
 * exists, so the binding already holds its view model when binding starts.
 */
package com.galneto.retail.dravavex.widget.article.passport

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.databinding.ProgressPageBinding
import ixrarex.IxraRexColorsInput

class IxraRexWidgetFragment : Fragment() {
    interface PassportHost {
        fun getPassportModel(): IxraRexColorsInput
        fun bindPassportData(output: MutableLiveData<Any?>)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val viewBinding = ProgressPageBinding.inflate(inflater, container, false)
        val viewModel = IxraRexViewModelHelper.INSTANCE.createViewModel(this)
        viewBinding.setViewModel(viewModel)
        // Ties layout LiveData updates to the view's lifecycle instead of the fragment's, so they
        // stop after onDestroyView.
        viewBinding.lifecycleOwner = viewLifecycleOwner
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        IxraRexViewModelHelper.INSTANCE.bindPassport(this)
    }
}
