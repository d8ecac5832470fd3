/*
 * Gives a wrapped no-argument function equality and hashing based on that function, not on the
 * wrapper.
 */
package app.functions

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionAdapter

import interop.Functions

class FunctionEqualityWrapper(@JvmField val function: Function0<*>) : Functions.FunctionMarker,
  FunctionAdapter {

  override fun getFunctionDelegate() = function

  override fun equals(other: Any?): Boolean {
    // Matches only objects implementing both interfaces whose delegates are equal.
    return other is Functions.FunctionMarker && other is FunctionAdapter && this.functionDelegate == other.functionDelegate
  }

  override fun hashCode(): Int {
    return functionDelegate.hashCode()
  }
}
