/*
 * Wires the tutorial steps screen around the host activity's TutorialStepsFragment.Contract, which
 * every path reaches through getContract. It builds the activity-scoped view model from the
 * contract's tutorial and links that view model's finish event back to the contract. It turns
 * ViewPager2 scroll callbacks into view model updates and fills the pager adapter with one
 * fragment per step. Each step travels to its fragment as a Parcelable under one bundle key, and
 * the typed getters read it back.
 */
package com.galneto.retail.dravavex.tutorial.steps

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.galneto.retail.architecture.util.checks.Preconditions
import com.galneto.retail.architecture.util.lifecycle.StartableViewModel
import app.tutorial.TutorialStep
import app.tutorial.TutorialStep.TutorialAnimationStep
import app.tutorial.TutorialStep.TutorialFinishStep

object TutorialStepsModule {

    /* ============================================= ViewModel ============================================= */

    fun currentViewModel(activity: FragmentActivity): TutorialStepsViewModel =
        ViewModelProvider(activity, object : ViewModelProvider.Factory {
            // Runs only when the activity's ViewModelStore holds no TutorialStepsViewModel yet;
            // later calls from any fragment return that stored instance. The requested class is
            // ignored.
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                TutorialStepsViewModel(
                    tutorial = getContract(activity).tutorialModel
                ).apply {
                    if (this is StartableViewModel) {
                        start()
                    }
                } as T
        })[TutorialStepsViewModel::class.java]

    /* ============================================= Contract ============================================= */

    fun getContract(activity: FragmentActivity): TutorialStepsFragment.Contract =
        Preconditions.assertContract(activity, TutorialStepsFragment.Contract::class.java)

    /**
     * Gives the activity the shared view model's navigateFinishEvent so it is told when finish is
     * tapped.
     */
    fun connectToContract(fragment: TutorialStepsFragment) {
        fragment.requireActivity().also { activity ->
            getContract(activity).connectToTutorialFinishTappedEvent(
                currentViewModel(activity).navigateFinishEvent
            )
        }
    }

    /* ============================================= Views ============================================= */

    fun getViewPagerOnClickListener(
        viewPager: ViewPager2,
        viewModel: TutorialStepsViewModel
    ): ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        // The step is committed only once scrolling settles, so positions passed during a drag are
        // never reported as the current step.
        override fun onPageScrollStateChanged(state: Int) {
            if (state == ViewPager2.SCROLL_STATE_IDLE) {
                viewModel.setCurrentStep(viewPager.currentItem)
            }
        }

        // Fires on every scroll frame. With three steps, leaving page 1 at offset 0.25 makes
        // setSwipeFromStep post 0.75, because page 1 is steps.size - 2.
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            viewModel.setSwipeFromStep(position, positionOffset)
        }
    }

    /* ============================================= PagerAdapter ============================================= */

    fun getPagerAdapter(activity: FragmentActivity): TutorialStepsPagerAdapter {
        return TutorialStepsPagerAdapter(activity).apply {
            val tutorialSteps = getContract(activity).tutorialModel.steps
            tutorialSteps.forEach { step ->
                when (step) {
                    is TutorialAnimationStep -> {
                        addFragment(TutorialStepAnimationFragment().apply {
                            arguments = buildStepArguments(step)
                        })
                    }
                    is TutorialFinishStep -> {
                        addFragment(TutorialStepFinishFragment().apply {
                            arguments = buildStepArguments(step)
                        })
                    }
                }
            }
            // Pages are added after the adapter is built, so it is told about the whole range;
            // with no steps the range is empty.
            notifyItemRangeChanged(0, tutorialSteps.size)
        }
    }

    /* ============================================= Step ============================================= */

    fun getFinishStep(fragment: TutorialStepFinishFragment): TutorialFinishStep =
        fragment.arguments?.getParcelable<TutorialFinishStep>("tutorial_bundle_step_key")
            ?: throw IllegalStateException("Finish step cannot be null")

    /**
     * Both getters use the key that buildStepArguments writes. If the arguments or the step are
     * missing, they throw instead of returning null.
     */
    fun getAnimationStep(fragment: TutorialStepAnimationFragment): TutorialAnimationStep =
        fragment.arguments?.getParcelable<TutorialAnimationStep>("tutorial_bundle_step_key")
            ?: throw IllegalStateException("Animation step cannot be null")

    private fun buildStepArguments(step: TutorialStep): Bundle =
        Bundle().apply {
            putParcelable("tutorial_bundle_step_key", step)
        }
}
