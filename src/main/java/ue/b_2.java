package ue;

import kotlin.enums.EnumEntriesKt;

/**
 * The short name the first commit uses for Kotlin's {@code enumEntries} factory.
 */
public final class b_2 {

    private b_2() {
    }

    /** Kotlin's {@code enumEntries(values)}: the constants, in the order given. */
    public static <E extends Enum<E>> a_2<E> a(E[] values) {
        return new a_2<>(EnumEntriesKt.enumEntries(values));
    }
}
