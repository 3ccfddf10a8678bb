/*
 * Shows one row per entry of convertToMainMenu, in the same order as menus, so a tapped row's
 * position indexes menus directly. A tap opens ActionActivity with that entry's route and
 * position.
 */
package com.lordafen.aepssdk.ui.main

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.appcompat.app.AppCompatActivity
import com.lordafen.aepssdk.R
import com.lordafen.aepssdk.data.DirectLaunchKt
import com.lordafen.aepssdk.ui.action.ActionActivity
import store.AepsConfigStore

/**
 * Main menu of the AEPS part ([com.lordafen.aepssdk.data.UiFlow.FLOW_VERSION_ONE]): lists the
 * configuration's menu entries; a tap opens [ActionActivity] on that entry.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.aeps_activity_main)
        val menus = DirectLaunchKt.convertToMainMenu(this, AepsConfigStore.get().getConfig().mainMenu)
        val list: ListView = findViewById(R.id.lvMainMenu)
        list.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, menus.map { it.title })
        // The position is passed so that entries sharing a route stay apart when preselected.
        list.setOnItemClickListener { _, _, position, _ ->
            ActionActivity.start(this, menus[position].route, position)
        }
    }
}
