package com.lordafen.aepssdk.data;

import ue.a_2;
import ue.b_2;

public enum Provider {
    INSTANTPAY,
    FINGPAY,
    EKO,
    LORDAFEN,
    PAYTM,
    PAYSPRINT,
    YESBANK;

    /**
     * Built once from values(), in declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
