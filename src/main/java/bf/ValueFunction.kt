package bf

/** A function of one value, as [com.lordafen.aepssdk.ui.scan.FunctionObserver] calls it. */
fun interface ValueFunction<T> {
    fun c(value: T)
}
