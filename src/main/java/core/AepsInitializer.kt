package core

import android.content.Context
import api.AepsApiClient
import store.AepsConfigStore

/** Prepares what the AEPS part's non-screen classes share, from the stored configuration. */
object AepsInitializer {

    /**
     * Builds the API client for the configured domain. Unusable pinning settings are left to the
     * splash screen, which reports them, so no client is built for them here.
     */
    fun init(context: Context) {
        val pinning = AepsConfigStore.get().getConfig()?.sslPinningConfiguration ?: return
        if (SslPinningHelper.getInstance().isValid(pinning)) {
            AepsApiClient.getInstance()
        }
    }
}
