package app.init

import android.content.Context
import com.galneto.retail.dravavex.register.onboarding.step1.OnboardingStep1Activity
import kotlinx.coroutines.flow.FlowCollector

class OnboardingNavigator (private val appContext: Context): FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
           openOnboardingScreen(value)
    }

    private fun openOnboardingScreen(value: Unit) {
        // Opens the first onboarding step once per emitted event, started from the application
        // context.
        appContext.startActivity(OnboardingStep1Activity.createIntent(appContext))
    }
}
