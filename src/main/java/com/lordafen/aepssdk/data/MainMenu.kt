package com.lordafen.aepssdk.data

/** A main menu entry: its title and the route the screens open for it. */
data class MainMenu(val title: String, val route: String)
