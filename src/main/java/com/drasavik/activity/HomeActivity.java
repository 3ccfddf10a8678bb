package com.drasavik.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.R;
import com.drasavik.appupdate.InAppUpdateManager;
import com.drasavik.model.RechargeBean;

import app.home.HomeFragment;
import config.AppConstants;
import listener.MenuActionListener;
import prefs.PreferenceStore;
import resource.Anims;

/**
 * The app's start: shows the home screen, answers the home's "loc" request by opening the system's
 * location settings and its "Menu" request with a menu of the app's screens, and keeps the in-app
 * update manager on its lifecycle.
 */
public class HomeActivity extends FragmentActivity implements MenuActionListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.menuListener = this;
        new InAppUpdateManager(this);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, HomeFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void onMenuAction(PreferenceStore session, RechargeBean item, String tag, String itemName, String menuText) {
        if ("loc".equals(tag)) {
            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        } else if ("Menu".equals(tag)) {
            new AlertDialog.Builder(this)
                    .setItems(R.array.home_menu_items, (dialog, which) -> openMenuItem(session, which))
                    .show();
        }
    }

    /** Opens a menu item's screen as the home opens it; log out is what the home does on "LOGIN FAILED". */
    private void openMenuItem(PreferenceStore session, int which) {
        if (which == 0) {
            startActivity(new Intent(this, NotificationActivity.class));
        } else if (which == 1) {
            startActivity(new Intent(this, RechReportsActivity.class).putExtra(AppConstants.EXTRA_SOURCE, "main"));
        } else if (which == 2) {
            startActivity(new Intent(this, GetDmtHistActivity.class));
            overridePendingTransition(Anims.enter, Anims.exit);
        } else {
            session.setLoginStatus(AppConstants.LOGIN_STATUS_FAILED);
            startActivity(new Intent(this, LoginPageActivity.class));
            finish();
            overridePendingTransition(Anims.enter, Anims.exit);
        }
    }
}
