package helper

import android.content.Context
import android.content.SharedPreferences

/** The AEPS part's saved values, on SharedPreferences; [init] once before [get]. */
class LocalStorage private constructor(private val preferences: SharedPreferences) {

    enum class Key { AEPS_CONFIG, SETTING_RESPONSE }

    fun put(key: Key, value: String) = put(key.name, value)

    fun put(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    fun get(key: String): String? = preferences.getString(key, null)

    companion object {
        private const val FILE = "aeps_local_storage"
        private var instance: LocalStorage? = null

        fun init(context: Context) {
            instance = LocalStorage(context.applicationContext.getSharedPreferences(FILE, Context.MODE_PRIVATE))
        }

        fun get(): LocalStorage = instance ?: throw IllegalStateException("LocalStorage.init(context) was not called")
    }
}
