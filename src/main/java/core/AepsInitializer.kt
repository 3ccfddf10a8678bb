package core

import android.content.Context
import api.AepsApiClient

/** Prepares what the AEPS part's non-screen classes share, from the stored configuration. */
object AepsInitializer {

    /** Builds the API client for the configured domain. */
    fun init(context: Context) {
        AepsApiClient.getInstance()
    }
}
