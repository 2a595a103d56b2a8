package br.com.mivovo.onibus.data

import android.app.Application
import app.data.dao.ApiService
import app.data.dao.PaymentApi
import br.com.mivovo.onibus.LVOApplication
import br.com.mivovo.onibus.R
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import json.GsonProvider
import network.headers.AcceptLanguageInterceptor
import network.headers.ApiHeaderInterceptor
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The REST client: one OkHttp client and one Retrofit on the backend's base URL (a setting). */
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @JvmStatic
    fun baseUrl(app: Application): String = app.getString(R.string.api_base_url)

    @Provides
    @Singleton
    fun provideOkHttpClient(app: Application, headers: ApiHeaderInterceptor, language: AcceptLanguageInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .addInterceptor(headers)
            .addInterceptor(language)
            .cookieJar(object : CookieJar {
                override fun loadForRequest(url: HttpUrl) =
                    (app as? LVOApplication)?.cookies?.map { Cookie.Builder().name(it.key).value(it.value).domain(url.host).build() }.orEmpty()

                override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {}
            })
            .build()

    @Provides
    @Singleton
    fun provideRetrofit(app: Application, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl(app))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(GsonProvider.gson()))
            .build()

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit): ApiService = retrofit.create(ApiService::class.java)

    @Provides
    @Singleton
    fun providePaymentApi(retrofit: Retrofit): PaymentApi = retrofit.create(PaymentApi::class.java)
}
