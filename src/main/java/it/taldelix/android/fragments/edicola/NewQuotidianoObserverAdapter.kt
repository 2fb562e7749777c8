/*
 * Adapts a Kotlin one-argument function into an androidx Observer, handing each changed value to
 * it unchanged.
 */
package it.taldelix.android.fragments.edicola

import androidx.lifecycle.Observer
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter

internal class NewQuotidianoObserverAdapter(
    private val function: Function1<Any?, Unit>,
) : Observer<Any?>, FunctionAdapter {

  override fun onChanged(value: Any?) {
    function.invoke(value)
  }

  /**
   * Equality and hashCode both go through the wrapped function, so two adapters around equal
   * functions count as the same observer.
   */
  override fun equals(other: Any?): Boolean {
    return (other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate())
  }

  override fun hashCode(): Int {
    return getFunctionDelegate().hashCode()
  }

  override fun getFunctionDelegate(): Function<*> = function
}
