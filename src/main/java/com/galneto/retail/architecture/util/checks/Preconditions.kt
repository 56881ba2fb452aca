/*
 * Guard helpers that throw when an assumption fails. The contract checks cast an activity or
 * fragment to an interface, the null and state checks format their message only on failure, and
 * the thread check rejects work on a thread named main.
 */
package com.galneto.retail.architecture.util.checks

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

object Preconditions {

    @JvmStatic
    fun <T> assertContract(activity: FragmentActivity?, contract: Class<T>): T {
        // isInstance is false for null, so a null activity or fragment always reaches the throw;
        // this test is what guards the unchecked cast.
        if (contract.isInstance(activity)) return activity as T

        throw IllegalStateException("Activity ${activity?.javaClass?.canonicalName} does not implement contract ${contract.canonicalName}")
    }

    @JvmStatic
    fun <T> assertContract(fragment: Fragment?, contract: Class<T>): T {
        if (contract.isInstance(fragment)) return fragment as T

        throw IllegalStateException("Fragment ${fragment?.javaClass?.canonicalName} does not implement contract ${contract.canonicalName}")
    }

    @JvmStatic
    fun <T> checkNotNull(reference: T?, errorMessage: String, vararg args: Any): T {
        if (reference == null)
            throw NullPointerException(String.format(errorMessage, *args))
        else
            return reference
    }

    @JvmStatic
    fun checkState(expression: Boolean, errorMessage: String, vararg args: Any) {
        if (!expression)
            throw IllegalStateException(String.format(errorMessage, *args))
    }

    @JvmStatic
    fun ensureNotMainThread() {
        // Detection uses only the thread name, so any thread named main is rejected.
        if(Thread.currentThread().name == "main") {
            throw IllegalStateException("This work should NOT be done on the main thread")
        }
    }
}
