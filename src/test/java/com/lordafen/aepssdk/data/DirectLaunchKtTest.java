/*
 * Checks that DirectLaunchKt.convertToMainMenu turns MenuAction values into MainMenu entries in
 * the same order as the input, each with a localised title and a route, and that MOVE_TO_BANK
 * gives no entry.
 */
package com.lordafen.aepssdk.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import res.ResString;

/** The main menu built from the configuration's actions. */
@RunWith(RobolectricTestRunner.class)
public class DirectLaunchKtTest {

    @Test
    public void menuKeepsOrderAndRoutesAndSkipsMoveToBank() {
        Context context = RuntimeEnvironment.getApplication();
        // Eight actions go in and seven entries are expected out, because MOVE_TO_BANK is dropped.
        ArrayList<MenuAction> actions = new ArrayList<>(List.of(MenuAction.EKYC, MenuAction.MOVE_TO_BANK,
                MenuAction.CASH_WITHDRAWAL, MenuAction.AADHAR_PAY, MenuAction.BALANCE_ENQUIRY,
                MenuAction.MINI_STATEMENT, MenuAction.DAILY_2FA_AEPS, MenuAction.DAILY_2FA_AADHAR_PAY));
        List<String> entries = new ArrayList<>();
        for (MainMenu menu : DirectLaunchKt.convertToMainMenu(context, actions)) {
            entries.add(menu.getTitle() + " -> " + menu.getRoute());
        }
        // titles and routes are parallel arrays: index 1 pairs cashWithdrawal with
        // aeps_money_withdraw. Three actions share the aeps_menu_authenticate route.
        int[] titles = {ResString.ekyc, ResString.cashWithdrawal, ResString.aadharPay, ResString.balanceEnquiry,
                ResString.miniStatement, ResString.daily2faAeps, ResString.daily2faAadharPay};
        String[] routes = {"aeps_menu_authenticate", "aeps_money_withdraw", "aeps_money_withdraw", "aeps_enquiry",
                "aeps_mini_statement", "aeps_menu_authenticate", "aeps_menu_authenticate"};
        List<String> expected = new ArrayList<>();
        for (int i = 0; i < titles.length; i++) {
            expected.add(context.getString(titles[i]) + " -> " + routes[i]);
        }
        // List equality checks the count, the order, and each title and route pair.
        assertEquals(expected, entries);
    }
}
