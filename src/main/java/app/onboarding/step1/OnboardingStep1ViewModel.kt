/*
 * Exposes app version details to the first onboarding screen and turns user actions into one-shot
 * events. The init block publishes the UI model as soon as the view model is built, so the first
 * observer sees it at once. The exit and confirm events are SingleLiveEvent instances cast back to
 * their mutable type to fire them.
 */
package app.onboarding.step1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1UIModel

internal class OnboardingStep1ViewModel(
    private val versionName: String,
    private val testVersion: String,
    private val versionCode: String
) : ViewModel() {

    val uiModel: LiveData<OnboardingStep1UIModel> = MutableLiveData()

    val confirmEvent: LiveData<Unit> = SingleLiveEvent<Unit>()
    val exitEvent: LiveData<Unit> = SingleLiveEvent<Unit>()

    init {
        publishUiModel()
    }

    private fun publishUiModel() {
        val state = OnboardingStep1UIModel(versionName, testVersion, versionCode)
        (uiModel as MutableLiveData<OnboardingStep1UIModel>).setValue(state)
    }

    fun emitExit() = (exitEvent as SingleLiveEvent<Unit>).setNullValue()

    /**
     * The confirm event fires only when the flag is true; passing false does nothing.
     */
    fun onConfirm(hasAggregationNotSelected: Boolean) {
        if (hasAggregationNotSelected) (confirmEvent as SingleLiveEvent<Unit>).setNullValue()
    }
}
