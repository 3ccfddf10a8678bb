package com.lordafen.aepssdk.data

/** JSON body of the process call. */
data class ProcessAepsRequest(
    var apiToken: String? = null,
    var request: InRequest? = null,
    var client: String? = null
)
