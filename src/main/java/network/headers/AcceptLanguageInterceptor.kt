/*
 * OkHttp interceptor that copies each request, sets Accept-Language from the device locale, and
 * passes the copy down the chain.
 */
package network.headers

import android.os.Build
import android.os.LocaleList
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import okhttp3.Interceptor
import okhttp3.Response

@Singleton
class AcceptLanguageInterceptor @Inject constructor(): Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()

        // From API 24 on, all preferred locales are sent as comma-separated tags, for example
        // "pt-BR,en-US". Older versions send only the default language code, for example "pt".
        val language = if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
             LocaleList.getDefault().toLanguageTags()
        else Locale.getDefault().language
        request.header("Accept-Language", language)

        return chain.proceed(request.build())
    }
}
