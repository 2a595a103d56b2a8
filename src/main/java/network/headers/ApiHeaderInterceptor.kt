/*
 * OkHttp interceptor that adds a user agent and an API key to every request. It also adds the user
 * token and the last known location when they are available. At construction it starts a coroutine
 * on the injected scope that collects the GPS provider's flow into lastLocation. The token is read
 * from the repository on each call.
 */
package network.headers

import android.location.Location
import android.os.Build
import app.data.dao.GpsProvider
import br.com.mivovo.onibus.domain.repositories.UserRepository
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import location.LocationParser
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class ApiHeaderInterceptor @Inject constructor(
    private val scope: CoroutineScope?,
    private val locationSource: GpsProvider?,
    private val userRepository: UserRepository?
) : Interceptor {
    @Volatile
    private var lastLocation: Location? = null

    init {
        // Keeps the latest known location for the location header
        scope?.launch {
            // If scope or locationSource is null, nothing is collected, lastLocation stays null,
            // and no location header is ever sent.
            locationSource?.stateFlow?.collect(LocationCollector())
        }
    }


    /**
     * Inner, so it can write the enclosing lastLocation; each emission replaces the old value, and
     * a null emission clears it.
     */
    inner class LocationCollector : FlowCollector<Location?> {
        override suspend fun emit(value: Location?) {
            lastLocation = value
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
        val userAgent = "lvo/5.0.3 android (Android ${Build.VERSION.RELEASE} API ${Build.VERSION.SDK_INT})"
        request.header("User-Agent", userAgent)
        request.header("x-api-key", "YOUR_API_KEY")

        val token = userRepository?.userToken
        // A missing repository, a null token and an empty token all skip the user header.
        if(!token.isNullOrEmpty())
            request.header("x-lvo-user", token)

        lastLocation?.let {
            val location = LocationParser.parse(it.latitude, it.longitude)
            // The header is added only when LocationParser returns a value for these coordinates.
            if(location != null)
                request.header("x-lvo-location", location)
        }
        return chain.proceed(request.build())
    }
}
