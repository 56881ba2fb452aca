package app.init

import android.content.Context
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import kotlinx.coroutines.flow.FlowCollector

class OnboardingNavigator (private val appContext: Context): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
           openOnboardingScreen(value)
    }

    private fun openOnboardingScreen(value: Unit) {
        // Restarts the app at MainActivity in a new task, flagged so that the onboarding it routes
        // to tells the registered store is no longer available.
        appContext.startActivity(OnboardingStep1Activity.createMainIntent(appContext))
    }
}
