package com.galneto.retail.dravavex.tutorial.steps

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import app.tutorial.Tutorial
import app.tutorial.TutorialStep

/**
 * tutorial.steps must not be empty, because currentStep starts from steps.first(), which throws on
 * an empty list.
 */
class TutorialStepsViewModel(
    val tutorial: Tutorial
) : ViewModel() {
    /*
     * Index of the current step in the tutorial, to keep internal state
     */
    private var currentStepIndex = 0

    /*
     * Value for the current step of the tutorial
     */
    val currentStep: LiveData<TutorialStep> =
        MutableLiveData<TutorialStep>(tutorial.steps.first())

    /*
     * Indicate whether there is a previous step option in case the user taps the previous button
     */
    val hasPreviousStep: LiveData<Boolean> = MutableLiveData(false)

    /*
     * Event fired when the user taps the finish button
     */
    val navigateFinishEvent: LiveData<Unit> = SingleLiveEvent()

    /*
     * Progress of the swipe gesture of the view pager
     */
    val swipeProgress: LiveData<Float> = MutableLiveData(1f)

    /*
     * Set the current step of the tutorial and the value for the live data
     */
    fun setCurrentStep(step: Int) {
        // step must be a valid index, or steps[step] throws; values are posted, so observers see
        // them on a later main-thread pass.
        currentStepIndex = step
        (hasPreviousStep as MutableLiveData<Boolean>).postValue(currentStepIndex > 0)
        (currentStep as MutableLiveData<TutorialStep>)
            .postValue(tutorial.steps[currentStepIndex])
    }

    /*
     * Set the progress of the swipe event from the current step
     */
    fun setSwipeFromStep(leavingStep: Int, progress: Float) {
        // Swipe progress changes only between the last two pages. With 5 steps, position 3 at
        // offset 0.25 gives 0.75; settling on page 4 gives 0.
        when (leavingStep) {
            tutorial.steps.size - 2 -> (swipeProgress as MutableLiveData<Float>)
                .postValue(1f - progress)
            tutorial.steps.size - 1 -> (swipeProgress as MutableLiveData<Float>)
                .postValue(progress)
            else -> {/* Retain current value */
            }
        }
    }

    fun onFinishButtonTapped() =
        (navigateFinishEvent as SingleLiveEvent<Unit>).call()

    fun onNextStepTapped() = setCurrentStep(currentStepIndex + 1)

    fun onPreviousStepTapped() = setCurrentStep(currentStepIndex - 1)
}
