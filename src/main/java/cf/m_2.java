package cf;

import kotlin.jvm.internal.Intrinsics;

/**
 * The short name the first commit uses for Kotlin's {@link Intrinsics}; each call hands on to it.
 */
public final class m_2 {

    private m_2() {
    }

    /** {@link Intrinsics#areEqual(Object, Object)}. */
    public static boolean a(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    /** {@link Intrinsics#checkNotNull(Object)}. */
    public static void c(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** {@link Intrinsics#checkNotNullExpressionValue(Object, String)}. */
    public static void e(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** {@link Intrinsics#checkNotNullParameter(Object, String)}. */
    public static void f(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }

    /** {@link Intrinsics#throwUninitializedPropertyAccessException(String)}. */
    public static void u(String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
