/*
 * Adapts a Kotlin lambda into a LiveData Observer whose identity is the wrapped lambda.
 */
package app.prepare.widget

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionObserver<T>(private val function: Function1<T, Unit>) : Observer<T>, FunctionAdapter {

  override fun onChanged(t: T) {
    function.invoke(t)
  }

  override fun getFunctionDelegate() = function

  /**
   * Equal to any Observer that also adapts an equal lambda, matching hashCode below.
   */
  override fun equals(other: Any?) =
    other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

  override fun hashCode() = getFunctionDelegate().hashCode()
}
