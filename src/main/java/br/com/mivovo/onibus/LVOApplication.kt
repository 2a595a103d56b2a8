package br.com.mivovo.onibus

import android.app.Application
import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import app.data.dao.OnibusPushReceiver
import app.data.dao.UserAttributesPush
import dagger.hilt.android.HiltAndroidApp
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject

@HiltAndroidApp(Application::class)
class LVOApplication : Hilt_LVOApplication(), LifecycleObserver {

    /** Cookies the backend set, by name (see `network.processHeaders`). */
    val cookies = ConcurrentHashMap<String, String>()

    /** Recebem o que o LVOMessagingService repassa: posições dos ônibus e o token novo. */
    @Inject lateinit var onibusPushReceiver: OnibusPushReceiver
    @Inject lateinit var userAttributesPush: UserAttributesPush

    override fun onCreate() {
        super.onCreate()
        registrar(onibusPushReceiver, "br.com.mivovo.onibus.location.OnibusStreamSourceData")
        registrar(userAttributesPush, "br.com.mivovo.onibus.location.UserAttributeDataSource")
        // O ciclo de vida do processo chama onMoveToForeground pelo LVOApplication_LifecycleAdapter.
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
    }

    /** Só o próprio app envia essas ações (setPackage), então o receptor não é exportado. */
    private fun registrar(receiver: BroadcastReceiver, action: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter(action), RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter(action))
        }
    }

    /** O app voltou ao primeiro plano (ON_START do processo). */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onMoveToForeground() {
        Log.d("LVOApplication", "onMoveToForeground")
    }
}
