/*
 * Builds menu entries from a caller-supplied list of MenuAction values, one MainMenu per action in
 * input order. Each entry pairs a title read from Context resources with a fixed key string.
 * Duplicate actions yield duplicate entries, and an empty input returns an empty list.
 */
package com.lordafen.aepssdk.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import res.ResString;

public final class DirectLaunchKt {

    /**
     * Returns a new list on each call and only reads the input. A null element makes the switch
     * throw NullPointerException, because a Java switch on an enum dereferences its value.
     */
    public static final ArrayList<MainMenu> convertToMainMenu(Context context, ArrayList<MenuAction> menus) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(menus, "menus");
        ArrayList<MainMenu> listData = new ArrayList<>();
        Iterator<MenuAction> iterator = menus.iterator();
        while (iterator.hasNext()) {
            MenuAction action = iterator.next();
            switch (action) {
                case CASH_WITHDRAWAL:
                    // Titles come from the context's resources, so they follow that context's
                    // locale.
                    String withdrawalTitle = context.getString(ResString.cashWithdrawal);
                    Intrinsics.checkNotNullExpressionValue(withdrawalTitle, "getString(...)");
                    listData.add(new MainMenu(withdrawalTitle, "aeps_money_withdraw"));
                    break;
                case AADHAR_PAY:
                    String aadharPayTitle = context.getString(ResString.aadharPay);
                    Intrinsics.checkNotNullExpressionValue(aadharPayTitle, "getString(...)");
                    // Aadhar Pay reuses the cash withdrawal key, so only the title tells these two
                    // entries apart.
                    listData.add(new MainMenu(aadharPayTitle, "aeps_money_withdraw"));
                    break;
                case BALANCE_ENQUIRY:
                    String enquiryTitle = context.getString(ResString.balanceEnquiry);
                    Intrinsics.checkNotNullExpressionValue(enquiryTitle, "getString(...)");
                    listData.add(new MainMenu(enquiryTitle, "aeps_enquiry"));
                    break;
                case MINI_STATEMENT:
                    String statementTitle = context.getString(ResString.miniStatement);
                    Intrinsics.checkNotNullExpressionValue(statementTitle, "getString(...)");
                    listData.add(new MainMenu(statementTitle, "aeps_mini_statement"));
                    break;
                // MOVE_TO_BANK is deliberately left out, so it never appears in the menu.
                case MOVE_TO_BANK:
                    break;
                case EKYC:
                    String ekycTitle = context.getString(ResString.ekyc);
                    Intrinsics.checkNotNullExpressionValue(ekycTitle, "getString(...)");
                    // EKYC and both daily 2FA actions share the "aeps_menu_authenticate" key. For
                    // example, input [EKYC, DAILY_2FA_AEPS] yields two entries with different
                    // titles and the same key.
                    listData.add(new MainMenu(ekycTitle, "aeps_menu_authenticate"));
                    break;
                case DAILY_2FA_AEPS:
                    String aepsAuthTitle = context.getString(ResString.daily2faAeps);
                    Intrinsics.checkNotNullExpressionValue(aepsAuthTitle, "getString(...)");
                    listData.add(new MainMenu(aepsAuthTitle, "aeps_menu_authenticate"));
                    break;
                case DAILY_2FA_AADHAR_PAY:
                    String aadharPayAuthTitle = context.getString(ResString.daily2faAadharPay);
                    Intrinsics.checkNotNullExpressionValue(aadharPayAuthTitle, "getString(...)");
                    listData.add(new MainMenu(aadharPayAuthTitle, "aeps_menu_authenticate"));
                    break;
                // Any constant added to MenuAction without a matching case throws
                // NoWhenBranchMatchedException here.
                default:
                    throw new NoWhenBranchMatchedException();
            }
        }

        return listData;
    }
}
