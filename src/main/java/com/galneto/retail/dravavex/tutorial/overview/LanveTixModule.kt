/*
 * Builds the tutorial overview's list adapter and connects the host activity to tap navigation.
 * Both public functions get the view model through the activity's ViewModelProvider, so for one
 * activity the adapter rows and the contract share one LanveTixViewModel.
 */
package com.galneto.retail.dravavex.tutorial.overview

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import app.tutorial.Tutorial
import com.galneto.retail.dravavex.tutorial.overview.list.LanveTixListAdapter
import com.galneto.retail.dravavex.tutorial.provider.TutorialProviderModule

object LanveTixModule {

    fun provideAdapter(activity: FragmentActivity): LanveTixListAdapter {
        return LanveTixListAdapter(viewModel(activity), tutorials(activity))
    }

    fun connectToContract(activity: FragmentActivity) {
        Preconditions.assertContract(activity, LanveTixFragment.Contract::class.java)
                .connectToTutorialTappedEvent(viewModel(activity).getNavigateTutorialEvent())
    }

    private fun viewModel(activity: FragmentActivity): LanveTixViewModel {
        // The factory runs only when the activity's ViewModelStore holds no LanveTixViewModel yet,
        // and later calls return the stored instance. It ignores klass and always builds a
        // LanveTixViewModel, so it only suits the get call below.
        return ViewModelProvider(activity, object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(klass: Class<T>): T {
                return LanveTixViewModel().also {
                    if (it is StartableViewModel) it.start()
                } as T
            }
        }).get(LanveTixViewModel::class.java)
    }

    private fun tutorials(context: Context): List<Tutorial> {
        return TutorialProviderModule.provideTutorialProvider(context).run {
            // Each provider returns null when its feature is off, and filterNotNull drops those
            // while keeping this order, which the adapter shows by position. For example, with
            // only destroy switched off, five tutorials remain.
            val tutorials = listOf(provideCountTutorial(), provideTeamCountTutorial(), provideReceiveTutorial(), provideIdentifyTutorial(), provideProgramTutorial(), provideDestroyTutorial())
            tutorials.filterNotNull()
        }
    }
}
