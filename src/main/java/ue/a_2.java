package ue;

import java.util.AbstractList;

import kotlin.enums.EnumEntries;

/**
 * The short name the first commit uses for Kotlin's {@link EnumEntries}: an enum's constants as an
 * immutable list in declaration order; it hands every read on to the Kotlin list it wraps.
 */
public final class a_2<E extends Enum<E>> extends AbstractList<E> implements EnumEntries<E> {

    private final EnumEntries<E> entries;

    a_2(EnumEntries<E> entries) {
        this.entries = entries;
    }

    @Override
    public E get(int index) {
        return entries.get(index);
    }

    @Override
    public int size() {
        return entries.size();
    }
}
