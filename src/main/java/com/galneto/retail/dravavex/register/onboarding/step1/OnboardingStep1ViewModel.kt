/*
 * Holds onboarding step one's version data and two one-shot events. The version model is posted
 * once from init, so it reaches observers asynchronously after construction. The store-unavailable
 * event fires only for a true flag, and the next-step event fires on every tap. The mutable
 * holders are exposed only as read-only LiveData.
 */
package com.galneto.retail.dravavex.register.onboarding.step1

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.galneto.retail.architecture.util.lifecycle.SingleLiveEvent

class OnboardingStep1ViewModel constructor(private val versionName: String, private val testVersion: String, private val versionCode: String) : ViewModel() {

    private val appVersionData: LiveData<OnboardingStep1UIModel> = MutableLiveData()
    private val registeredStoreNoLongerAvailableEvent = SingleLiveEvent<Unit>()
    private val nextStepEvent = SingleLiveEvent<Unit>()

    init {
        publishAppVersion()
    }

    /**
     * postValue queues delivery to the main thread, so an observer attached right after
     * construction still receives the single version value.
     */
    private fun publishAppVersion() {
        (appVersionData as MutableLiveData<OnboardingStep1UIModel>).postValue(OnboardingStep1UIModel(versionName, testVersion, versionCode))
    }

    fun getAppVersion(): LiveData<OnboardingStep1UIModel> {
        return appVersionData
    }

    val onRegisteredStoreNoLongerAvailableEvent: LiveData<Unit>
        get() = registeredStoreNoLongerAvailableEvent

    /**
     * A false flag does nothing, so observers never get an event meaning "still available".
     */
    fun onRegisteredStoreNoLongerAvailable(registeredStoreNoLongerAvailable: Boolean) {
        if (registeredStoreNoLongerAvailable) {
            registeredStoreNoLongerAvailableEvent.call()
        }
    }

    val onNextStepEvent: LiveData<Unit>
        get() = nextStepEvent

    fun onNextStepTapped() {
        nextStepEvent.call()
    }
}
