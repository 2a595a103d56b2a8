/*
 * Receives Firebase Cloud Messaging events for the app. Data messages are copied into an Intent.
 * Type "0", which is also the default when "tipo" is absent, is rebroadcast to the app's own
 * location receiver. "SUBSCRIPTION_EXPIRED" clears the remove_ads flag in the "planos"
 * preferences. When the token is refreshed, the new token is broadcast to the app first. If a
 * different token was already saved, the server is then told about the change on a background IO
 * scope.
 */
package br.com.mivovo.onibus.presenter

import android.content.Context
import android.content.Intent
import android.util.Log
import app.storage.KeyValueStore
import br.com.mivovo.onibus.data.NetworkModule
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import network.headers.ApiHeaderInterceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

class LVOMessagingService : FirebaseMessagingService() {
    /**
     * SupervisorJob keeps one failed upload from cancelling later launches on this scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    private val logTag = "LVOMessagingService"

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        val intent = Intent()
        remoteMessage.data.forEach { (chave, valor) -> intent.putExtra(chave, valor) }

        // Every data pair becomes a string extra, so "tipo" is read from the copied extras.
        // Unknown types match no branch and are dropped.
        val tipo = intent.getStringExtra("tipo") ?: "0" // 0 - location

        when (tipo) {
            "0" -> {
                intent.action = "br.com.mivovo.onibus.location.OnibusStreamSourceData"
                // Limiting the broadcast to this package keeps location data inside the app.
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }
            "SUBSCRIPTION_EXPIRED" -> {
                val prefs = getSharedPreferences("planos", Context.MODE_PRIVATE).edit()

                prefs.putBoolean(
                    "remove_ads",
                    false
                )
                prefs.apply()
            }
        }
    }

    override fun onNewToken(token: String) {
        Log.d(logTag, "Refreshed token")

        val keyValue = KeyValueStore(application)
        val oldFcmToken = keyValue.get("", "fcm_token") as String
        val token_user = keyValue.get("", "userToken") as String

        //notifica que o token mudou para aplicação atualizar se necessário
        val intent = Intent()
        // This broadcast goes out before the comparison below, so the app learns of every new
        // token, even when the server is not contacted.
        intent.action = "br.com.mivovo.onibus.location.UserAttributeDataSource"
        intent.putExtra("fcm_token", token)
        intent.setPackage(packageName)

        sendBroadcast(intent)

        //só atualiza no servidor quando havia um token salvo e ele mudou
        if(oldFcmToken.isEmpty() || oldFcmToken == token) {
            keyValue.put(token, "fcm_token")
            return
        }

        Log.d(logTag, "Enviando novo token")

        val unit = TimeUnit.SECONDS
        val client = OkHttpClient.Builder()
            .connectTimeout(30, unit)
            .readTimeout(30, unit)
            .addInterceptor(ApiHeaderInterceptor(null, null, null))
            .build()

        val mediaType =
            "application/json; charset=utf-8".toMediaType()

        val body = "".toRequestBody(mediaType)
        // The old token goes in the path and the new one in x-lvo-track. Example: saved "A" and
        // new "B" sends PUT …update-token/A with x-lvo-track "B".
        val request: Request =
            Request.Builder()
                .url("${NetworkModule.baseUrl(application)}api/user/update-token/${oldFcmToken}")
                .header("x-lvo-track", token)
                .header("x-lvo-user", token_user)
                .put(body)
                .build()

        scope.launch {
            Log.d(logTag, "Disparando token")
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    // The new token is saved only after a successful response. On failure the old
                    // one stays stored, so the next refresh compares against it and tries the
                    // update again.
                    keyValue.put(token, "fcm_token")
                    Log.d(logTag, "Token atualizado com sucesso")
                } else {
                    Log.d(logTag, "Erro ao atualizar o token")
                }
            }
        }
    }
}
