/*
 * Two constants naming UI flow versions; getEntries returns them as a cached list in declaration
 * order.
 */
package com.lordafen.aepssdk.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum UiFlow {
    FLOW_VERSION_ONE,
    FLOW_VERSION_TWO;

    private static final EnumEntries<UiFlow> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<UiFlow> getEntries() {
        return ENTRIES;
    }
}
