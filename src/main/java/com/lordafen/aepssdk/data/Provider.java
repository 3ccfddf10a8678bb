/*
 * Enumerates seven provider constants; getEntries exposes them as a cached, read-only list in
 * declaration order.
 */
package com.lordafen.aepssdk.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum Provider {
    INSTANTPAY,
    FINGPAY,
    EKO,
    LORDAFEN,
    PAYTM,
    PAYSPRINT,
    YESBANK;

    private static final EnumEntries<Provider> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<Provider> getEntries() {
        return ENTRIES;
    }
}
