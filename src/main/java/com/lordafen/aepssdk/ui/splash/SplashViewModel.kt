package com.lordafen.aepssdk.ui.splash

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import api.AepsApiClient
import com.lordafen.aepssdk.data.SettingResponse
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import aeps.service.NetworkState
import store.AepsConfigStore

/**
 * ViewModel for managing splash screen configuration loading.
 *
 * This ViewModel handles:
 * - Fetching SDK configuration settings
 * - Latest value emission using [LiveData]
 * - Network loading state updates
 *
 * The response is later used by [SplashActivity] to determine
 * which flow should be opened next.
 */
class SplashViewModel(application: Application): AndroidViewModel(application) {
    private val splashRepository = SplashRepository(AepsApiClient.getInstance())
    private val settingLiveData = MutableLiveData<SettingResponse?>()
    private val tranNetworkLoadingState = MutableLiveData<NetworkState>()

    /**
     * Fetches setting information from server and emits it to [settingLiveData].
     */
    fun getSetting() {
        // LOADING is set synchronously before the coroutine starts. DISMISS is set only when a
        // value is collected, and a null value counts.
        tranNetworkLoadingState.value = NetworkState.LOADING
        viewModelScope.launch {
            val config = AepsConfigStore.get().getConfig()
            // Precondition: retailerDetail and its apiToken must be set, otherwise `!!` throws a
            // NullPointerException inside the coroutine.
            val apiToken = config.retailerDetail?.apiToken!!
            val params = hashMapOf(
                "apiToken" to apiToken,
                "format" to "json"
            )
            withContext(this.coroutineContext) {
                splashRepository.getSetting(maps = params)
            }.collect {
                tranNetworkLoadingState.value = NetworkState.DISMISS
                // A null is posted as well, so observers receive every outcome, including a failed
                // status.
                settingLiveData.value = it
            }
        }
    }

    /**
     * Exposes the LiveData that emits settings fetch responses.
     */
    fun settingLiveData(): MutableLiveData<SettingResponse?> {
        return this.settingLiveData
    }

    /**
     * Exposes tran network loading state for UI updates.
     */
    fun tranNetworkLoadingStateLiveData(): MutableLiveData<NetworkState> {
        return tranNetworkLoadingState
    }
}
