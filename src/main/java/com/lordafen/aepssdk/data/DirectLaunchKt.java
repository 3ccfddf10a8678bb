package com.lordafen.aepssdk.data;

import android.content.Context;

import cf.m_2;

import java.util.ArrayList;
import java.util.Iterator;

import ne.i_2;

import res.ResString;

public final class DirectLaunchKt {

    /**
     * Menu entries come out in the same order as the input actions. A duplicate action gives a
     * duplicate entry, and an empty list gives an empty result.
     */
    public static final ArrayList<MainMenu> convertToMainMenu(Context context, ArrayList<MenuAction> menus) {
        m_2.f(context, "context");
        m_2.f(menus, "menus");
        ArrayList listData = new ArrayList();
        Iterator iterator = menus.iterator();
        while (iterator.hasNext()) {
            MenuAction action = (MenuAction) iterator.next();
            // The cases are tied to MenuAction declaration order through ordinal(). Reordering or
            // inserting constants there silently remaps titles and routes here.
            switch (action.ordinal()) {
                case 0:
                    String withdrawalTitle = context.getString(ResString.cashWithdrawal);
                    m_2.e(withdrawalTitle, "getString(...)");
                    // Cash withdrawal and Aadhaar Pay share the "aeps_money_withdraw" route and
                    // differ only in title.
                    listData.add(new MainMenu(withdrawalTitle, "aeps_money_withdraw"));
                    break;
                case 1:
                    String aadharPayTitle = context.getString(ResString.aadharPay);
                    m_2.e(aadharPayTitle, "getString(...)");
                    listData.add(new MainMenu(aadharPayTitle, "aeps_money_withdraw"));
                    break;
                case 2:
                    String enquiryTitle = context.getString(ResString.balanceEnquiry);
                    m_2.e(enquiryTitle, "getString(...)");
                    listData.add(new MainMenu(enquiryTitle, "aeps_enquiry"));
                    break;
                case 3:
                    String statementTitle = context.getString(ResString.miniStatement);
                    m_2.e(statementTitle, "getString(...)");
                    listData.add(new MainMenu(statementTitle, "aeps_mini_statement"));
                    break;
                // MOVE_TO_BANK (ordinal 4) is deliberately left out, so it never appears in the
                // menu.
                case 4:
                    break;
                case 5:
                    String ekycTitle = context.getString(ResString.ekyc);
                    m_2.e(ekycTitle, "getString(...)");
                    // eKYC and both daily 2FA entries all share the "aeps_menu_authenticate" route
                    // and differ only in title.
                    listData.add(new MainMenu(ekycTitle, "aeps_menu_authenticate"));
                    break;
                case 6:
                    String aepsAuthTitle = context.getString(ResString.daily2faAeps);
                    m_2.e(aepsAuthTitle, "getString(...)");
                    listData.add(new MainMenu(aepsAuthTitle, "aeps_menu_authenticate"));
                    break;
                case 7:
                    String aadharPayAuthTitle = context.getString(ResString.daily2faAadharPay);
                    m_2.e(aadharPayAuthTitle, "getString(...)");
                    listData.add(new MainMenu(aadharPayAuthTitle, "aeps_menu_authenticate"));
                    break;
                // Any constant added to MenuAction without a matching case throws i_2 here.
                default:
                    throw new i_2();
            }
        }

        return listData;
    }
}
