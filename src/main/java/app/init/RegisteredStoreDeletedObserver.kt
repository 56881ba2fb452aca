/*
 * When the lifecycle owner is created, starts a GlobalScope coroutine on the given dispatcher (IO
 * by default) that collects the store-deleted flow into an OnboardingNavigator. The coroutine is
 * not tied to the owner's lifecycle and runs until the flow ends.
 */
package app.init

import android.content.Context
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class RegisteredStoreDeletedObserver(
    private val appContext: Context,
    private val registeredStoreDeletedEvent: Flow<Unit>,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : DefaultLifecycleObserver {
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        // Each deletion event sends the user back to onboarding.
        GlobalScope.launch(dispatcher) {
            registeredStoreDeletedEvent.collect(OnboardingNavigator(appContext))
        }
    }
}
