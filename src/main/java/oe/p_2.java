package oe;

import kotlin.collections.CollectionsKt;

/**
 * The short name the first commit uses for Kotlin's collection helpers; each call hands on to it.
 */
public final class p_2 {

    private p_2() {
    }

    /** Kotlin's {@code collectionSizeOrDefault}: the size of a collection, else the default. */
    public static int t(Iterable<?> iterable, int defaultSize) {
        return CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
