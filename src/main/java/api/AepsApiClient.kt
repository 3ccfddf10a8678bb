package api

import com.lordafen.aepssdk.util.config.SslPinningConfiguration
import core.SslPinningHelper
import java.io.IOException
import okhttp3.CertificatePinner
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import store.AepsConfigStore

/**
 * The one way to the [AepsApiService]: a Retrofit client for https://<configured domain>/, pinned
 * when the configuration's pinning is on. Built again when the configuration's pinning settings change.
 */
object AepsApiClient {

    private var service: AepsApiService? = null
    private var builtFor: SslPinningConfiguration? = null

    @Synchronized
    fun getInstance(): AepsApiService {
        val pinning = AepsConfigStore.get().getConfig()?.sslPinningConfiguration
            ?: throw IllegalStateException("No AEPS configuration with an SslPinningConfiguration")
        val current = service
        if (current != null && pinning == builtFor) {
            return current
        }
        val client = OkHttpClient.Builder()
        if (pinning.enabled && SslPinningHelper.getInstance().isValid(pinning)) {
            val host = pinning.domain.substringBefore('/').substringBefore(':')
            client.certificatePinner(CertificatePinner.Builder().add(host, *pinning.pins.toTypedArray()).build())
        } else if (pinning.enabled) {
            // Unusable pins are reported by the splash screen; no call goes out unpinned meanwhile.
            client.addInterceptor { throw IOException("Unusable SSL pinning settings") }
        }
        val created = Retrofit.Builder()
            .baseUrl("https://" + pinning.domain + "/")
            .client(client.build())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(AepsApiService::class.java)
        service = created
        builtFor = pinning
        return created
    }
}
