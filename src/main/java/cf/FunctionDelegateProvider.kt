package cf

import bf.ValueFunction

/** Exposes the function an observer hands its values on to, so two observers can be compared by it. */
interface FunctionDelegateProvider {
    val functionDelegate: ValueFunction<*>
}
