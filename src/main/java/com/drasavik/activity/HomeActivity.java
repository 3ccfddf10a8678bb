package com.drasavik.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import com.drasavik.appupdate.InAppUpdateManager;
import com.drasavik.model.RechargeBean;

import app.home.HomeFragment;
import config.AppConstants;
import listener.MenuActionListener;
import prefs.PreferenceStore;

/**
 * The app's start: shows the home screen, answers the home's "loc" request by opening the system's
 * location settings, and keeps the in-app update manager on its lifecycle.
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
        }
    }
}
