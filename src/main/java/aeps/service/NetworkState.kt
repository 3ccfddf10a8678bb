package aeps.service

/** Whether a network call is running (show the loading dialog) or has ended (dismiss it). */
enum class NetworkState {
    LOADING,
    DISMISS
}
