package com.lordafen.aepssdk.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * ActionActivity sends ordinal() as the payment mode, so keep the declaration order fixed.
 * Append any new constant at the end and add a case for it in convertToMainMenu.
 */
public enum MenuAction {
    CASH_WITHDRAWAL,
    AADHAR_PAY,
    BALANCE_ENQUIRY,
    MINI_STATEMENT,
    MOVE_TO_BANK,
    EKYC,
    DAILY_2FA_AEPS,
    DAILY_2FA_AADHAR_PAY;

    /**
     * Built once from values(), in declaration order.
     */
    private static final EnumEntries<MenuAction> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<MenuAction> getEntries() {
        return ENTRIES;
    }
}
