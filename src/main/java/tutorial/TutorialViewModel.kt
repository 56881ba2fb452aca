/*
 * Tracks the shown step of a tutorial and exposes it as read-only LiveData, along with whether a
 * previous step exists, a finish event and a progress value.
 */
package tutorial

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.SingleLiveEvent
import app.tutorial.Tutorial
import app.tutorial.TutorialStep

class TutorialViewModel(val tutorial: Tutorial) : ViewModel() {
    private val _finishEvent = SingleLiveEvent<Unit>()
    private val _currentStep = MutableLiveData(tutorial.steps.first())
    private val _hasPrevious = MutableLiveData(false)
    private val _progress = MutableLiveData(1F)

    private var index: Int = 0

    val currentStep: LiveData<TutorialStep> get() = _currentStep
    val hasPrevious: LiveData<Boolean> get() = _hasPrevious
    val finishEvent: LiveData<Unit> get() = _finishEvent
    val progress: LiveData<Float> get() = _progress

    fun finish() {
        _finishEvent.setNullValue()
    }

    fun next() {
        setIndex(index + 1)
    }

    fun previous() {
        setIndex(index - 1)
    }

    /**
     * next and previous move by one through here, so callers must keep newIndex inside
     * tutorial.steps.
     */
    fun setIndex(newIndex: Int) {
        index = newIndex
        _hasPrevious.setValue(index > 0)
        _currentStep.setValue(tutorial.steps[index])
    }

    /**
     * Only the last two positions change progress. With 5 steps, scrollY 3 sets 1 -
     * currentProgress (0.25 gives 0.75), scrollY 4 sets currentProgress, and any other position
     * leaves progress unchanged.
     */
    fun updateProgress(scrollY: Int, currentProgress: Float) {
        when (scrollY) {
            tutorial.steps.size - 2 -> {
                _progress.setValue(1F - currentProgress)
            }
            tutorial.steps.size - 1 -> {
                _progress.setValue(currentProgress)
            }
        }
    }
}
