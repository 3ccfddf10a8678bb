package cf;

/**
 * The short name the first commit uses for Kotlin's {@code kotlin.jvm.internal.DefaultConstructorMarker}:
 * a parameter type that only marks a synthetic constructor; it is always passed as null.
 */
public final class g_2 {

    private g_2() {
    }
}
