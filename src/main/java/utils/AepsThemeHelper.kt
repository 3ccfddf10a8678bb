package utils

import android.app.Activity
import android.content.Context
import android.content.res.ColorStateList
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.WindowInsetsControllerCompat
import androidx.core.widget.ImageViewCompat
import com.lordafen.aepssdk.util.config.AepsStyleConfig
import store.AepsConfigStore

/** Applies the configuration's [AepsStyleConfig] to the AEPS screens. */
object AepsThemeHelper {

    private fun style(): AepsStyleConfig? = AepsConfigStore.get().getConfig()?.style

    /** Status bar icons light or dark, as the style says. */
    fun styleWindow(activity: Activity) {
        val style = style() ?: return
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = !style.statusBarIconsLight
    }

    fun applyTheme(activity: Activity) = styleWindow(activity)

    /** The style's text colour, when it sets one. */
    fun applyTheme(context: Context, textView: TextView) {
        style()?.textColor?.let { textView.setTextColor(it) }
    }

    fun applyTextStyles(context: Context, textView: TextView) = applyTheme(context, textView)

    fun applyTextTheme(context: Context, textView: TextView) = applyTheme(context, textView)

    fun styleTitle(context: Context, textView: TextView) = applyTheme(context, textView)

    fun styleStatus(context: Context, textView: TextView) = applyTheme(context, textView)

    /** Tints the back icon with the style's text colour, when it sets one. */
    fun styleBackIcon(context: Context, imageView: ImageView) {
        style()?.textColor?.let { ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(it)) }
    }
}
