/*
 * Shows the program menu through data binding and hands its wiring to ProgramMenuBinder.
 * onCreateView inflates the layout and gives it the view model, then onViewCreated calls bind once
 * the view exists. MenuNavigation is the contract the hosting activity implements to receive the
 * menu's event streams.
 */
package com.galneto.retail.dravavex.program.menu

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LiveData
import tag.EpcTag as ProgramParameters
import com.galneto.retail.dravavex.program.menu.ProgramMenuViewModel.MenuItemType
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetFragment
import com.galneto.retail.dravavex.databinding.ProgramMenuFragmentBinding
import app.message.CriticalNotice
import app.message.ReaderNameNotice

class ProgramMenuFragment : Fragment(), MessageBarWidgetFragment.MessageBarActions {
    /**
     * Each read of this property calls createViewModel on the binder again, so nothing is cached
     * in this class.
     */
    private val viewModel: ProgramMenuViewModel
        get() = ProgramMenuBinder.INSTANCE.createViewModel(this)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ProgramMenuFragmentBinding.inflate(inflater, container, false)
        binding.setViewModel(viewModel)
        return binding.getRoot()
    }

    override fun onMessageReceived(input: MediatorLiveData<List<Class<*>>>) {
        // Asks the message bar to show just these two notice types by posting their classes.
        input.postValue(listOf(ReaderNameNotice::class.java, CriticalNotice::class.java))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ProgramMenuBinder.INSTANCE.bind(this)
    }

    interface MenuNavigation{
        fun openSubLocation(event: LiveData<Pair<MenuItemType, ProgramParameters>>)
        fun openArticleList(event: LiveData<ProgramParameters>)
        fun openManualEntry(event: LiveData<ProgramParameters>)
        fun openScanner(event: LiveData<Pair<Config, Parcelable>>)
    }
}
