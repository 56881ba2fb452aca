package com.galneto.retail.architecture.util.di

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.galneto.retail.architecture.util.Stoppable

/**
 * Holds the one instance that a module builds for a flow of screens. The instance lives as long as
 * its scope: the set of activity classes (given as KClass, Class or class name) of that flow. When
 * the last live activity of the scope is finished, the instance is recycled: stopped if it is
 * [Stoppable], and dropped.
 */
abstract class DependencyHolder<T : Any> {

    private var instance: T? = null
    private var binding: ScopeBinding? = null

    fun hasInstance(): Boolean = synchronized(this) { instance != null }

    fun getInstance(): T = getInstanceOrNull()
        ?: throw IllegalStateException("${javaClass.simpleName} holds no instance")

    fun getInstanceOrNull(): T? = synchronized(this) { instance }

    /**
     * Holds instance until the scope's activities are gone; an instance held before is recycled.
     */
    fun limitInstanceLifetimeToScope(app: Application, instance: T, scope: Set<*>) {
        recycle()
        val binding = ScopeBinding(app, scope)
        synchronized(this) {
            this.instance = instance
            this.binding = binding
        }
        binding.start()
    }

    @JvmName("limitInstanceLifetimeToScopeOf")
    fun Application.limitInstanceLifetimeToScope(instance: T, scope: Set<*>) =
        limitInstanceLifetimeToScope(this, instance, scope)

    /**
     * Stops and drops the held instance, if any.
     */
    fun recycle() {
        val old: T?
        val oldBinding: ScopeBinding?
        synchronized(this) {
            old = instance
            oldBinding = binding
            instance = null
            binding = null
        }
        oldBinding?.stop()
        (old as? Stoppable)?.stop()
    }

    private inner class ScopeBinding(
        private val app: Application,
        private val scope: Set<*>,
    ) : Application.ActivityLifecycleCallbacks {

        fun start() = app.registerActivityLifecycleCallbacks(this)

        fun stop() = app.unregisterActivityLifecycleCallbacks(this)

        override fun onActivityDestroyed(activity: Activity) {
            if (activity.isChangingConfigurations || !inScope(activity)) return
            if (liveActivities.none { it !== activity && inScope(it) }) {
                synchronized(this@DependencyHolder) {
                    if (binding !== this) return
                }
                recycle()
            }
        }

        private fun inScope(activity: Activity): Boolean =
            activity::class in scope || activity.javaClass in scope || activity.javaClass.name in scope

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    companion object {

        /** The activities created and not yet destroyed, kept from [install] on. */
        private val liveActivities = mutableListOf<Activity>()

        /**
         * Starts keeping track of the app's live activities, which scopes are checked against.
         */
        @JvmStatic
        fun install(app: Application) {
            app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
                override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                    liveActivities.add(activity)
                }

                override fun onActivityDestroyed(activity: Activity) {
                    liveActivities.remove(activity)
                }

                override fun onActivityStarted(activity: Activity) {}
                override fun onActivityResumed(activity: Activity) {}
                override fun onActivityPaused(activity: Activity) {}
                override fun onActivityStopped(activity: Activity) {}
                override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            })
        }
    }
}
