package listener;

import com.drasavik.model.RechargeBean;

import prefs.PreferenceStore;

/**
 * Receives a tagged action ("HOME", "BAN1", "BAN2", "READ", "Menu", "loc", ...) with the session
 * that sent it.
 */
public interface MenuActionListener {

    void onMenuAction(PreferenceStore session, RechargeBean item, String tag, String itemName, String menuText);
}
