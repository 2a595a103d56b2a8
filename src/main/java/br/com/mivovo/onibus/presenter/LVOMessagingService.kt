package br.com.mivovo.onibus.presenter

import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.firebase.messaging.FirebaseMessagingService
import dd.e_2
import fe.a0_2
import fe.l0_2
import fe.p1_2
import ib.f_2
import java.util.concurrent.TimeUnit
import storage.KeyValueStore
import w9.t_2
import ze.d0_2
import ze.v_2
import ze.x_2
import ze.z_2

class LVOMessagingService : FirebaseMessagingService() {
    private val scope = a0_2.a(f_2.a_2.a(l0_2.b, p1_2(null)))
    private val logTag = "LVOMessagingService"

    override fun onMessageReceived(remoteMessage: t_2) {

        val intent = Intent()
        intent.putExtras(remoteMessage.a)

        // A message without "tipo" is treated as a location update.
        val tipo = intent.getStringExtra("tipo") ?: "0" // 0 - location

        when (tipo) {
            "0" -> {
                // The broadcast is limited to this package so no other app receives the location
                // payload.
                intent.action = "br.com.mivovo.onibus.location.OnibusStreamSourceData"
                intent.setPackage(packageName)
                sendBroadcast(intent)
            }
            "SUBSCRIPTION_EXPIRED" -> {
                // An expired subscription turns ads back on by clearing "remove_ads"; apply()
                // writes asynchronously.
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

        val application = this.application

        val keyValue = KeyValueStore(application)
        // Both casts throw if the store returns null or a non-String for these keys.
        val oldFcmToken = keyValue.get("", "fcm_token") as String
        val token_user = keyValue.get("", "userToken") as String

        //notifica que o token mudou para aplicação atualizar se necessário
        val intent = Intent()
        intent.action = "br.com.mivovo.onibus.location.UserAttributeDataSource"
        intent.putExtra("fcm_token", token)
        intent.setPackage(packageName)

        sendBroadcast(intent)

        //só atualiza no servidor quando havia um token salvo e ele mudou
        if(oldFcmToken.isEmpty() || oldFcmToken == token) {
            return
        }

        Log.d(logTag, "Enviando novo token")

        val unit = TimeUnit.SECONDS
        val clientBuilder = x_2.a_2()
        clientBuilder.t = af.b_2.b(unit)
        clientBuilder.s = af.b_2.b(unit)
        clientBuilder.c.add(h3.b_2(null, null, null))
        val client = x_2(clientBuilder)

        val mediaType =
            v_2.a_2.b("application/json; charset=utf-8")

        val body = d0_2.a_2.a("", mediaType)
        val request: z_2 =
            z_2.a_2()
                .e("https://api.transit.example/api/user/update-token/${oldFcmToken}")
                .b("x-lvo-track", token)
                .b("x-lvo-user", token_user)
                .c("PUT", body)
                .a()

        // execute() blocks, so the request runs on a coroutine in the service scope rather than on
        // the calling thread.
        e_2.f(scope, null, 0, { _, _ ->
            Log.d(logTag, "Disparando token")
            client.a(request).execute().use { response ->
                if (response.c()) {
                    Log.d(logTag, "Token atualizado com sucesso")
                } else {
                    Log.d(logTag, "Erro ao atualizar o token")
                }
            }
        }, 3)
    }
}
