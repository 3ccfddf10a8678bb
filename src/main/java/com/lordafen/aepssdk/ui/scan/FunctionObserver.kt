package com.lordafen.aepssdk.ui.scan

import androidx.lifecycle.Observer
import bf.ValueFunction
import cf.FunctionDelegateProvider

class FunctionObserver<T>(private val function: ValueFunction<T>) : Observer<T>,
    FunctionDelegateProvider {

    override fun onChanged(t: T) {
        function.c(t)
    }

    override val functionDelegate = function

    /**
     * Equal to any Observer exposing the same delegate, not only to FunctionObserver instances.
     */
    override fun equals(other: Any?): Boolean {
        // compare the origins of observers
        return when (other) {
            !is Observer<*> -> false
            is FunctionDelegateProvider -> this.functionDelegate == other.functionDelegate
            else -> false
        }
    }

    /**
     * Hashes only the delegate, matching equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
