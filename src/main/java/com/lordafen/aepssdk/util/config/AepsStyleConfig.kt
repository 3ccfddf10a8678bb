package com.lordafen.aepssdk.util.config

/** How the AEPS screens look: status bar icon shade and, when set, the text colour. */
class AepsStyleConfig private constructor(
    val statusBarIconsLight: Boolean,
    val textColor: Int?
) {
    class Builder {
        private var statusBarIconsLight = false
        private var textColor: Int? = null

        fun setStatusBarIconsLight(value: Boolean) = apply { statusBarIconsLight = value }
        fun setTextColor(value: Int) = apply { textColor = value }
        fun build() = AepsStyleConfig(statusBarIconsLight, textColor)
    }
}
