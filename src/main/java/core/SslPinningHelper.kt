package core

import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import android.util.Base64

/** Says whether pinning settings are usable: off, or on with a domain and well-formed pins. */
class SslPinningHelper private constructor() {

    fun isValid(configuration: SslPinningConfiguration): Boolean {
        if (!configuration.enabled) {
            return true
        }
        return configuration.domain.isNotBlank() && configuration.pins.isNotEmpty() &&
                configuration.pins.all { isWellFormedPin(it) }
    }

    /** "sha256/" and the base64 of a 32-byte digest. */
    private fun isWellFormedPin(pin: String): Boolean {
        if (!pin.startsWith("sha256/")) {
            return false
        }
        return try {
            Base64.decode(pin.removePrefix("sha256/"), Base64.NO_WRAP).size == 32
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    companion object {
        private val instance = SslPinningHelper()

        fun getInstance(): SslPinningHelper = instance
    }
}
