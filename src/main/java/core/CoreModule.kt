package core

import android.app.Activity
import android.app.Application
import android.os.Bundle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlin.reflect.KClass

/**
 * The app's activity stack as classes, newest first. It follows the activities once the
 * application registers [shared] for activity lifecycle callbacks.
 */
class CoreModule private constructor() : Application.ActivityLifecycleCallbacks {

    private val stack = MutableStateFlow<List<KClass<*>>>(emptyList())

    fun getDefault(): Flow<List<KClass<*>>> = stack

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        stack.value = listOf(activity::class) + stack.value
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Removes the newest entry of that class.
        stack.value = stack.value - activity::class
    }

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    companion object {
        @JvmField
        val shared = CoreModule()
    }
}
