/*
 * Adapts a lambda into an Observer whose equality and hash follow the wrapped function, so two
 * wrappers around the same lambda count as one observer.
 */
package com.lordafen.aepssdk.ui.scan

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>,
    FunctionAdapter {

    override fun onChanged(t: T) {
        function(t)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // compare the origins of observers
        return when (other) {
            // Anything that is not an Observer, or is an Observer without a function delegate, is
            // never equal.
            !is Observer<*> -> false
            is FunctionAdapter -> getFunctionDelegate() == other.functionDelegate
            else -> false
        }
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }
}
