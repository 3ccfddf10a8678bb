package com.lordafen.aepssdk.ui.splash

import api.AepsApiService
import com.lordafen.aepssdk.data.SettingResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import store.AepsConfigStore

/**
 * Repository responsible for fetching SDK settings from server.
 *
 * This class hides network-layer details and exposes a [Flow]
 * containing the [SettingResponse], enabling reactive UI updates.
 */
class SplashRepository(
    private val  aepsApiService: AepsApiService,
) {

    /**
     * Fetches settings configuration from the server.
     *
     * @param maps Request parameters such as token or metadata.
     * @return A flow emitting the response on success, otherwise `null`, also when the call fails.
     */
    suspend fun getSetting(maps: HashMap<String, String>): Flow<SettingResponse?> = flow {
        val provider = AepsConfigStore.get().getConfig().provider
        // This writes into the caller's map and overwrites any existing "type" with the provider
        // name.
        maps["type"] = "$provider"
        val responseDTO = try {
            aepsApiService.fetchSetting(maps)
        } catch (exception: Exception) {
            null
        }
        // Only an exact "SUCCESS" status emits the response. Any other status, or a failed call,
        // emits a single null.
        if (responseDTO != null && responseDTO.statuscode == "SUCCESS") {
            emit(responseDTO)
        } else {
            emit(null)
        }
    }
}
