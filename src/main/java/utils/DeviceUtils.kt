package utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri

class DeviceUtils {
    companion object {

        fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }

        /** Not null and not blank. */
        fun hasValue(value: String?): Boolean = !value.isNullOrBlank()

        /** Opens [action]: a link (scheme "http"/"https") in a viewer, anything else as an intent action. */
        fun launchAction(context: Context, action: String) {
            val uri = Uri.parse(action)
            val intent = if (uri.scheme == "http" || uri.scheme == "https") {
                Intent(Intent.ACTION_VIEW, uri)
            } else {
                Intent(action)
            }
            context.startActivity(intent)
        }
    }
}
